/*
 * Carries a list of favourite meditations, compared by contents because it is a data class.
 */
package co.prirovex.mobile.data.event

import co.prirovex.mobile.data.model.MeditationFavouriteModel

data class FavouriteMeditationListEvent(val meditations: List<MeditationFavouriteModel>) : Event()
