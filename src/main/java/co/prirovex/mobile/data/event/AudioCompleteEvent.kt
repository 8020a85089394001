/*
 * Field-less Event subclass; receivers can tell it apart only by its type.
 */
package co.prirovex.mobile.data.event

class AudioCompleteEvent : Event()
