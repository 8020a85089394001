/*
 * Wraps one optional QuickStartResult that defaults to null, so QuickStartResponse() is valid.
 */
package co.prirovex.mobile.data.model

data class QuickStartResponse(
    val result: QuickStartResult? = null
)
