package co.prirovex.mobile.data.event

import co.prirovex.mobile.data.model.MeditationList

/**
 * The list is a var, so a receiver can swap it after posting. activeCustomPackage is the
 * response's flag, false when the response leaves it out.
 */
data class MeditationListEvent(var list: List<MeditationList>, val activeCustomPackage: Boolean) : Event()
