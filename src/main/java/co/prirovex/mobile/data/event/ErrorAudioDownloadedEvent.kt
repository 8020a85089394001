package co.prirovex.mobile.data.event

/**
 * Event carrying a downloadId Int and an optional downloadUrl, which is null by default.
 */
class ErrorAudioDownloadedEvent(val downloadId:Int, val downloadUrl:String? = null): Event()
