/*
 * Wraps an optional result object, which callers must pass because it has no default.
 */
package co.prirovex.mobile.data.model

data class CommonResponse(
    val result: CommonResponseResult?
)
