/*
 * Wraps feedback entries in result, and neither the list nor its elements may be null.
 */
package co.prirovex.mobile.data

data class UserFeedBackResponse (
        var result: List<UserFeedBackResponseData>
)
