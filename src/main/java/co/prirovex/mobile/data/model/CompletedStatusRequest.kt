/*
 * Carries mutable program, meditation and tool strings, each defaulting to null, so any subset can
 * be set.
 */
package co.prirovex.mobile.data.model

data class CompletedStatusRequest(
    var program: String? = null,
    var meditation: String? = null,
    var tool: String? = null
)
