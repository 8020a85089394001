package co.prirovex.mobile.data.model

/**
 * startSurvey, elteVik, endUserSubmittedSurveyByMe and the three Booleans have no defaults, so
 * every construction must pass them; isFree alone may be null.
 */
data class ProgramProgressResult(
    val image: String? = null,
    val name: String? = null,
    val description: String? = null,
    val days: List<ProgramProgressDaysItem>? = null,
    val id: String? = null,
    val category: CategoryData? = null,
    val startSurvey: SurveyData?,
    val elteVik: SurveyData?,
    val endUserSubmittedSurveyByMe: SurveyData?,
    val isStartSurveySubmitted: Boolean,
    val progress: ProgramProgressState? = null,
    val isAlreadyRated: Boolean,
    val isMyFavorite: Boolean,
    val shareLink: String?,
    val isFree: Boolean?
)
