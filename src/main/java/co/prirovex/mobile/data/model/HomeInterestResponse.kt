/*
 * Wraps an optional list of HomeInterest entries in a single read-only result property.
 */
package co.prirovex.mobile.data.model

data class HomeInterestResponse(val result: List<HomeInterest>?
)
