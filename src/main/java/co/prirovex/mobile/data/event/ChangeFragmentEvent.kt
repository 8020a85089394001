/*
 * Data-class Event carrying one mutable, non-null fragmentName string.
 */
package co.prirovex.mobile.data.event

data class ChangeFragmentEvent(var fragmentName:String):Event()
