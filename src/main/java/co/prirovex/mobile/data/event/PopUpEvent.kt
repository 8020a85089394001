/*
 * Holds nine reassignable fields, all nullable except isFullScreen; as a data class it compares by
 * contents and supports copy.
 */
package co.prirovex.mobile.data.event

data class PopUpEvent(
    var title: String?,
    var description: String?,
    var videoUrl: String?,
    var imageUrl: String?,
    var thumbnailUrl: String?,
    var isFullScreen: Boolean,
    var contentType: String?,
    var actionLink: String?,
    var actionButtonLabel: String?
) : Event()
