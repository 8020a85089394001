/*
 * Pairs a meditation identifier with a favourite flag and also extends Event.
 */
package co.prirovex.mobile.data.model

import co.prirovex.mobile.data.event.Event

data class AddAsFavouriteMeditationRequest(
    val meditation: String?,
    val markAsFavorite: Boolean
):Event()
