/*
 * Pairs a friend's name and email, both required non-null strings.
 */
package co.prirovex.mobile.data.model

data class InviteFriendsList(
    val name: String,
    val email: String
)
