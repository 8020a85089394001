/*
 * Describes one search entry, where type and headerValue cannot be null, and headerValue and
 * send_bird_channel_url cannot be reassigned.
 */
package co.prirovex.mobile.data

data class SearchDataListPrograms(
    var _id: String?,
    var name: String?,
    var image: String?,
    val headerValue: Int,
    var type: String,
    val send_bird_channel_url: String?
)
