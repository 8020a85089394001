/*
 * Holds the programs and meditations download lists, each starting empty.
 */
package co.prirovex.mobile.data.model

class DownloadedDataResultResponse {
    var programs:List<ProgramsAndMeditationDownloadedData> = arrayListOf()
    var meditations:List<ProgramsAndMeditationDownloadedData> = arrayListOf()

}
