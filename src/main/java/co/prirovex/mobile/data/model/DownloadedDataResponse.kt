/*
 * Wraps a mutable, nullable DownloadedDataResultResponse result, null until set.
 */
package co.prirovex.mobile.data.model

class DownloadedDataResponse {
    var result: DownloadedDataResultResponse? = null
}
