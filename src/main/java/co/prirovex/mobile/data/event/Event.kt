/*
 * Open, empty base class that every event type here extends.
 */
package co.prirovex.mobile.data.event

open class Event
