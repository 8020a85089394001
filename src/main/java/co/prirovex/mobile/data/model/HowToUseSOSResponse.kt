/*
 * Holds a non-null list of HowToUseSOSResponseResult items, which may still be empty.
 */
package co.prirovex.mobile.data.model

data class HowToUseSOSResponse(
    var result: List<HowToUseSOSResponseResult>
)
