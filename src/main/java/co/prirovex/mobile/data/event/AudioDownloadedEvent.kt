/*
 * Event carrying an optional audioUrl; as a data class it compares by that value.
 */
package co.prirovex.mobile.data.event

data class AudioDownloadedEvent(var audioUrl: String? = null):Event()
