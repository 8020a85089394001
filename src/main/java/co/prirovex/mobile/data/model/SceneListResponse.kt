/*
 * Both the list and each of its elements may be null, and the list defaults to null.
 */
package co.prirovex.mobile.data.model

data class SceneListResponse(val result: List<SceneListItem?>? = null)
