/*
 * Holds the program, meditation and tool counts as nullable strings, not numbers.
 */
package co.prirovex.mobile.data

data class DiscussionCountResponseResult(
    var programCount: String?,
    var meditationCounts: String?,
    var toolCounts: String?
)
