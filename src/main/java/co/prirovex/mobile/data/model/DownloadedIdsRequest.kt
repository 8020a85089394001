/*
 * Holds program and meditation ID lists, both private and empty by default.
 */
package co.prirovex.mobile.data.model

data class DownloadedIdsRequest(
    private val programs: List<String> = ArrayList(),
    private val meditations: List<String> = ArrayList()
)
