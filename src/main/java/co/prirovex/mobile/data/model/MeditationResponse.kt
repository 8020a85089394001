/*
 * Wraps a single MeditationResponseResult as the non-null result property.
 */
package co.prirovex.mobile.data.model

data class MeditationResponse(
    val result: MeditationResponseResult
)
