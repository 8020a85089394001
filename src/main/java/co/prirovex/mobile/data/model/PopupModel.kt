/*
 * Mutable holder for a popup's text, media URLs and action link; only isFullScreen is
 * non-nullable.
 */
package co.prirovex.mobile.data.model

data class PopupModel(
    var title: String?,
    var description: String?,
    var isFullScreen: Boolean,
    var contentType: String?,
    var videoFullUrl: String?,
    var imageFullUrl: String?,
    var thumbnailFullUrl: String?,
    var actionLink: String?,
    var actionButtonLabel: String?
)
