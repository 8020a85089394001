/*
 * Event with a required id plus optional title and backgroundImage, both defaulting to null.
 */
package co.prirovex.mobile.data.event

data class DisplayCategoriesProgramListingEvent(val id:String, val title:String? = null, val backgroundImage:String? = null):Event()
