/*
 * Event carrying a program identifier, which defaults to an empty string.
 */
package co.prirovex.mobile.data.event

data class ProgramCompleteStatusUpdateEvent(val program: String = "") : Event()
