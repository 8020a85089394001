/*
 * Holds one feedback entry, and every field may be null; createdAt cannot be reassigned.
 */
package co.prirovex.mobile.data

data class UserFeedBackResponseData(
        var _id: String?,
        var comment: String?,
        var submittedBy: SubmittedByData?,
        val createdAt : String?
)
