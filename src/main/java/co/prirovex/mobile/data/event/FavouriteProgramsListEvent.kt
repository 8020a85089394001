/*
 * Carries a list of favourite programs; as a plain class, two instances are equal only if they are
 * the same object.
 */
package co.prirovex.mobile.data.event

import co.prirovex.mobile.data.model.ProgramsFavouriteModel

class FavouriteProgramsListEvent(val programs: List<ProgramsFavouriteModel>) : Event()
