/*
 * Marker Event with no data; its class is the whole message.
 */
package co.prirovex.mobile.data.event

class DisplayHomeCategoriesFragmentEvent: Event()
