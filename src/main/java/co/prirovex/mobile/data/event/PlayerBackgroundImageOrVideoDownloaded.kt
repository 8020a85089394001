/*
 * Carries one flag that is true for an image and false otherwise.
 */
package co.prirovex.mobile.data.event

class PlayerBackgroundImageOrVideoDownloaded(val isImage: Boolean) : Event()
