/*
 * Wraps an optional result object, which is null unless one is passed in.
 */
package co.prirovex.mobile.data

data class MobileNumberCheckResponse(
    var result: MobileNumberCheckResponseResult? = null
)
