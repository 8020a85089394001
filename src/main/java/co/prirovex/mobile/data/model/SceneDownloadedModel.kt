/*
 * Plain class rather than data class, so equality compares references; thumbnail is the only
 * required argument.
 */
package co.prirovex.mobile.data.model

class SceneDownloadedModel(
    val filePath: String? = null,
    val type: String? = null,
    val thumbnail: String
)
