/*
 * Carries a list of favourite tools, compared by contents because it is a data class.
 */
package co.prirovex.mobile.data.event

import co.prirovex.mobile.data.model.ToolsFavouriteModel

data class FavouriteToolsListEvent(val tools: List<ToolsFavouriteModel>) : Event()
