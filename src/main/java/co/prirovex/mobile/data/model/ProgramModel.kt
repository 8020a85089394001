/*
 * Holds one program's name, image and audio links, free flag and status, all nullable.
 */
package co.prirovex.mobile.data.model

data class ProgramModel(
    val name: String?,
    val image: String?,
    val _id: String?,
    val imageFullUrl: String?,
    val audioFullUrl: String?,
    val id: String?,
    val isFree: Boolean?,
    val status: String?
)
