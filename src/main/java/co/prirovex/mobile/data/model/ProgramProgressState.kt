/*
 * Holds six required String fields and a nullable ArrayList of ProgramProgressItem; as a plain
 * class, equality is by reference.
 */
package co.prirovex.mobile.data.model

class ProgramProgressState(
    val type: String,
    val user: String,
    val startSurvey: String,
    val startUserSubmittedSurvey: String,
    val elteVik: String,
    val endUserSubmittedSurvey: String,
    val programProgress: ArrayList<ProgramProgressItem>?
)
