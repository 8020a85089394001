package co.prirovex.mobile.data.event

import co.prirovex.mobile.data.model.MeditationList

/**
 * The list is a var, so a receiver can swap it after posting.
 */
data class MeditationListEvent(var list: List<MeditationList>) : Event()
