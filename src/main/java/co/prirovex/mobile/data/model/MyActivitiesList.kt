/*
 * Records one activity: an id, a time, and optional program, meditation or tool references.
 */
package co.prirovex.mobile.data.model

data class MyActivitiesList(
    val _id: String?,
    val activityAt: String?,
    val program: ProgramModel?,
    val meditation: MeditationLastActivity?,
    val tool: ToolsDetailsModelResult?
)
