/*
 * Holds one onboarding option; only isSelected can change, and as a plain class its equality is by
 * identity.
 */
package co.prirovex.mobile.data.model

class OnBoardingQuestionModel(
    val title: String,
    val des: String,
    val icon: Int,
    var isSelected: Boolean
)
