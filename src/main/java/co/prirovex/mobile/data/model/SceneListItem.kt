/*
 * Immutable data class whose fields all default to null, so an item built with no arguments is
 * valid.
 */
package co.prirovex.mobile.data.model

data class SceneListItem(
    val image: String? = null,
    val id: String? = null,
    val video: String? = null,
    val title: String? = null,
    val type: String? = null,
    val thumbnail: String? = null
)
