/*
 * Wraps a single nullable Result value in the result property.
 */
package co.prirovex.mobile.data.model

data class InterestResponse(val result: Result?
)
