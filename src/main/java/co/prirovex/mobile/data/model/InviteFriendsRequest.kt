/*
 * Request body carrying the list of friends to invite together.
 */
package co.prirovex.mobile.data.model

data class InviteFriendsRequest(
    val friends: List<InviteFriendsList>
)
