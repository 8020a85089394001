/*
 * Summary of a meditation's last activity, where every field is nullable, including both _id and
 * id.
 */
package co.prirovex.mobile.data.model

data class MeditationLastActivity(
    val name: String?,
    val image: String?,
    val _id: String?,
    val imageFullUrl: String?,
    val shareLink: String?,
    val audioFullUrl: String?,
    val id: String?,
    val isFree: Boolean?,
    val status: String?
)
