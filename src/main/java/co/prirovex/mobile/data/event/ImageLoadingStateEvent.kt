/*
 * Pairs a loaded flag with the image URL it refers to.
 */
package co.prirovex.mobile.data.event

class ImageLoadingStateEvent(
    val hasImageLoaded: Boolean,
    val imageUrl: String
) : Event()
