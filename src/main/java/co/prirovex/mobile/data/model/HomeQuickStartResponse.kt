/*
 * Holds a required, reassignable result whose nested programs list may still be null.
 */
package co.prirovex.mobile.data.model

data class HomeQuickStartResponse(
    var result: HomeQuickStartResponseResult
)
