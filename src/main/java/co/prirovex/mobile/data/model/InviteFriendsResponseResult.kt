/*
 * Result payload holding only a non-null id string.
 */
package co.prirovex.mobile.data.model

data class InviteFriendsResponseResult(
    val id: String
)
