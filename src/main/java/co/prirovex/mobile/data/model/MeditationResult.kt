/*
 * Wraps one MeditationList; result is nullable and var, so reassignable.
 */
package co.prirovex.mobile.data.model

data class MeditationResult(
    var result: MeditationList?
)
