package common.media.download

import java.io.File

/**
 * Where a downloaded file lands: the downloader writes url's content to dirPath/fileName.
 */
object AudioDownloadManager {
    /**
     * The location comes from dirPath and fileName alone: ("/d", "a.mp3") gives /d/a.mp3.
     */
    fun getFile(url: String, dirPath: String, fileName: String): File = File(dirPath, fileName)
}
