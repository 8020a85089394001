/*
 * Pairs a question string with an answer string, and either may be null.
 */
package co.prirovex.mobile.data

data class QuestionAndAnswerModel(
    var question: String?,
    var answer: String?
)
