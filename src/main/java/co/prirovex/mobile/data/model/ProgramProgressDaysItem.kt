/*
 * Describes one program day with its audio, optional meditation and waveform samples.
 */
package co.prirovex.mobile.data.model

/**
 * Only day, audioDuration and audioWaveform need values; the three flags are mutable after
 * construction.
 */
data class ProgramProgressDaysItem(
    val meditation: ProgramProgressMeditationItem? = null,
    val audio: String? = null,
    val audioDownloadableFullUrl: String? = null,
    val day: Int,
    val title: String? = null,
    val audioDuration: Double,
    val name: String? = null,
    val description: String? = null,
    val audioWaveform: List<Float>,
    var disableTracking: Boolean = false,
    var isRepeatProgram: Boolean = false,
    var isRepeatMeditation: Boolean = false
)
