/*
 * Holds one program's _id, name, image URL, description, isFree flag and channel URL, where only
 * isFree cannot be null.
 */
package co.prirovex.mobile.data

data class ProgramListResponseData(
    var _id: String?,
    var name: String?,
    var imageFullUrl: String?,
    var description: String?,
    var isFree: Boolean,
    var send_bird_channel_url: String?
)
