package co.prirovex.mobile.data.model

/**
 * The interests lists may be null, and selectedInterest is untyped, so
 * callers must check before use.
 */
data class Result(
    val interests: List<Interest>?,
    val meditationInterests: List<Interest>?,
    val selectedInterest: Any?
)
