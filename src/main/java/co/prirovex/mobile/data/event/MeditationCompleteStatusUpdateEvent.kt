/*
 * Takes no arguments, and its one property is fixed at declaration, so every instance holds the
 * same value.
 */
package co.prirovex.mobile.data.event

class MeditationCompleteStatusUpdateEvent : Event() {
    val meditation = ""
}
