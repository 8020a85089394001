/*
 * Wraps one non-null result object that holds the three discussion counts.
 */
package co.prirovex.mobile.data

data class DiscussionCountResponse(
    var result: DiscussionCountResponseResult
)
