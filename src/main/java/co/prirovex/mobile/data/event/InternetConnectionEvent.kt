/*
 * Holds one availability flag, which is false when constructed without an argument.
 */
package co.prirovex.mobile.data.event

data class InternetConnectionEvent(val isInternetAvailable: Boolean = false) : Event()
