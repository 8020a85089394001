package co.prirovex.mobile.data.event

/**
 * Event built from an Int id that is only a constructor parameter, not a stored property.
 */
class ErrorVideoDownloadedEvent(id:Int):Event()
