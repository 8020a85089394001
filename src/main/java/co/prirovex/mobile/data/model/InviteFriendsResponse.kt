/*
 * Response wrapper whose single non-null result carries an id string.
 */
package co.prirovex.mobile.data.model

data class InviteFriendsResponse(
    val result: InviteFriendsResponseResult
)
