/*
 * Holds one tool entry, and every field may be null; send_bird_channel_url is the only read-only
 * field.
 */
package co.prirovex.mobile.data

data class ToolsListResponseData(
        var _id: String?,
        var name: String?,
        var description: String?,
        var imageFullUrl: String?,
        var content: String?,
        val send_bird_channel_url : String?
)
