/*
 * Holds one meditation's text, media links, waveform, flags and category, compared by value as a
 * data class.
 */
package co.prirovex.mobile.data.model

/**
 * Only audioPos defaults to null; the var fields, mostly audio ones, may change after
 * construction.
 */
data class MeditationList(
    val id: String?,
    val name: String?,
    var audioFullUrl: String?,
    var colorHex: String?,
    val imageFullUrl: String?,
    val description: String?,
    val isFree: Boolean,
    val status: String?,
    val shareLink: String?,
    val isMyFavorite: Boolean,
    val isAlreadyRated: Boolean,
    val meditationCategory: MeditationCategory,
    var audioDuration: Float?,
    val elteVik: SurveyData?,
    var audioWaveform: List<Float>?,
    var audioDownloadableFullUrl: String?,
    val specialCategory: String?,
    val isInActiveCustomPackage: Boolean?,
    var audio: List<MediationAudioData>?,
    var audioPos: Int? = null
    )
