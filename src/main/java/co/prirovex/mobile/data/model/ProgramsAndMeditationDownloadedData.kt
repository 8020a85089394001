/*
 * A mutable holder whose every field has a default, so it can be built with no arguments and then
 * filled in by assignment.
 */
package co.prirovex.mobile.data.model

class ProgramsAndMeditationDownloadedData {
    var description: String? = null
    var id: String? = null
    var imageFullUrl: String? = null
    var isFullyDownloaded = false
    var name: String? = null
    var onGoingDownload = false
    var progress = 0
    var user_id: String? = null
    /**
     * Each list initializer runs per instance, so every object starts with its own empty list.
     */
    var downloadList: MutableList<String> = mutableListOf()
    var listOfDownloadingIds: MutableList<Int> = mutableListOf()
    var totalDownloadableList: MutableList<DownloadableListData> = mutableListOf()
    var type = ""
    var data = ""
    var max = 100

}
