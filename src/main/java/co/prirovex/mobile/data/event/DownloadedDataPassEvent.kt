/*
 * Event carrying an optional DownloadedDataResultResponse, which is null by default.
 */
package co.prirovex.mobile.data.event

import co.prirovex.mobile.data.model.DownloadedDataResultResponse

data class DownloadedDataPassEvent(var result: DownloadedDataResultResponse? = null) : Event()
