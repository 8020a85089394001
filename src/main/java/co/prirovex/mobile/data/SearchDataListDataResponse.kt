/*
 * Groups three nullable lists, programs, meditations and tools, which share the
 * SearchDataListPrograms element type.
 */
package co.prirovex.mobile.data

data class SearchDataListDataResponse(
    var programs: List<SearchDataListPrograms>?,
    var meditations: List<SearchDataListPrograms>?,
    var tools: List<SearchDataListPrograms>?
)
