/*
 * Pairs a program identifier with a favourite flag and also extends Event.
 */
package co.prirovex.mobile.data.model

import co.prirovex.mobile.data.event.Event

data class AddAsFavouriteProgramRequest(
    val program: String?,
    val markAsFavorite: Boolean
):Event()
