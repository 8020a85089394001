/*
 * Payload-free Event subclass, identified only by its type.
 */
package co.prirovex.mobile.data.event

class DownloadAudioEvent : Event()
