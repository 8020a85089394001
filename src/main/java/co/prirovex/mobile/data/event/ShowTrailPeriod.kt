/*
 * Event with no fields; as a plain class, its instances compare by identity.
 */
package co.prirovex.mobile.data.event

class ShowTrailPeriod : Event()
