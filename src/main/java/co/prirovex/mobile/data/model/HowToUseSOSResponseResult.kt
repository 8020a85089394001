/*
 * Read-only entry whose fields, including duration and sequence, are all nullable strings.
 */
package co.prirovex.mobile.data.model

data class HowToUseSOSResponseResult(
    val id: String?,
    val title: String?,
    val duration: String?,
    val sequence: String?,
    val video: String?,
    val thumbnail: String?
)
