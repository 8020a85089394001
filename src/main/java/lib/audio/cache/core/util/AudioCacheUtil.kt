package lib.audio.cache.core.util

import com.orfium.rx.musicplayer.media.Media
import java.io.File

/**
 * Tells the player whether the tracks it is about to play are already on the device: a track
 * counts as cached once initVideoCache has seen it with a stream URL that is an existing local file.
 */
object AudioCacheUtil {

    /**
     * Entries are only added: a file seen once counts as cached for the rest of the process.
     */
    private val cachedUrls = HashSet<String>()

    fun initVideoCache(media: Media) {
        media.streamUrl?.let { if (File(it).exists()) cachedUrls.add(it) }
    }

    /**
     * A null or empty list is not cached. One track whose streamUrl was never recorded makes the
     * whole list uncached.
     */
    fun isCached(items: List<Media>?): Boolean =
        !items.isNullOrEmpty() && items.all { media -> media.streamUrl?.let { cachedUrls.contains(it) } == true }
}
