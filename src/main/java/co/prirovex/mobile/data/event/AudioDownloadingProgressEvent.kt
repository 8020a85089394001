/*
 * Marker Event with no payload, distinguished from others solely by its class.
 */
package co.prirovex.mobile.data.event

class AudioDownloadingProgressEvent : Event()
