/*
 * Holds a program, a day number and two completion values typed as Any.
 */
package co.prirovex.mobile.data.model

data class UpdateProgressForAudioRequest(
    val program: String?,
    val programAudioCompleted: Any,
    val programMeditationCompleted: Any,
    val day: Int
)
