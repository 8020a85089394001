/*
 * Holds a time string and a seconds value, which is 0f when constructed without that argument.
 */
package co.prirovex.mobile.data.event

data class MusicCurrentPlayingTimeEvent(val time: String, val seconds: Float = 0f) : Event()
