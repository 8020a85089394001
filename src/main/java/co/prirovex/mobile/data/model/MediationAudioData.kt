/*
 * Audio details where only audioLength is non-null; URLs, duration and waveform may be missing.
 */
package co.prirovex.mobile.data.model

data class MediationAudioData(
    val audioLength: Double,
    val audioFullUrl: String?,
    val audioDownloadableFullUrl: String?,
    val audioDuration: Double?,
    val audioWaveform: List<Float>?
)
