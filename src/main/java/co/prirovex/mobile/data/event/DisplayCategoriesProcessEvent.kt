/*
 * Data-class Event holding a required, non-null programId string.
 */
package co.prirovex.mobile.data.event

data class DisplayCategoriesProcessEvent(val programId:String): Event()
