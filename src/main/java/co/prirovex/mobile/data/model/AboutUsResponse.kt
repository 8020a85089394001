/*
 * Wraps a list of AboutUsChild entries named result; the list may be null.
 */
package co.prirovex.mobile.data.model

data class AboutUsResponse(
    val result: List<AboutUsChild>?
)
