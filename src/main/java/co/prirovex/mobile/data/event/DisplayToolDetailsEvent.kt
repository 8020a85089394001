/*
 * Event carrying one mutable, non-null toolsID string.
 */
package co.prirovex.mobile.data.event

class DisplayToolDetailsEvent(var toolsID:String): Event()
