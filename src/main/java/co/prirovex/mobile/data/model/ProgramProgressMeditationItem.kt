/*
 * Describes a meditation nested in a program day, with its audio, duration and waveform.
 */
package co.prirovex.mobile.data.model

data class ProgramProgressMeditationItem(
    val image: String? = null,
    val name: String? = null,
    val description: String? = null,
    val audio: String? = null,
    val id: String? = null,
    val audioDuration: Double,
    val audioDownloadableFullUrl: String?,
    val audioWaveform: List<Float>
)
