/*
 * Pairs a survey's title with its id; both strings are required and non-null.
 */
package co.prirovex.mobile.data.model

data class SurveyData(
    val title: String,
    val id: String
)
