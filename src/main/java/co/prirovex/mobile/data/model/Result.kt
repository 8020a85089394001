package co.prirovex.mobile.data.model

/**
 * The interests list and its elements may each be null, and selectedInterest is untyped, so
 * callers must check before use.
 */
data class Result(
    val interests: List<Interest?>?,
    val meditationInterests: List<Interest?>?,
    val selectedInterest: Any?
)
