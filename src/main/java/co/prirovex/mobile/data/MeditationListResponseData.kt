/*
 * Holds one meditation list entry; every field is nullable, so callers must handle null for each.
 */
package co.prirovex.mobile.data

data class MeditationListResponseData(
    var _id: String?,
    var name: String?,
    var imageFullUrl: String?,
    var isFree: Boolean?,
    val send_bird_channel_url: String?,
)
