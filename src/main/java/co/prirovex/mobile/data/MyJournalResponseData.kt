/*
 * Describes one journal entry with its question answers and template; newId comes from a shared
 * counter, so each entry built without an explicit newId gets the next number.
 */
package co.prirovex.mobile.data

data class MyJournalResponseData(
    var newId: Long = counter++,
    var id: String?,
    var createdAt: String?,
    var updatedAt: String?,
    var questionAnswer: List<QuestionAndAnswerModel>,
    var template: TemplateModel?
){
    companion object {
        /**
         * Shared by all instances and bumped on each default use, so the first three entries built
         * this way get newId 0, 1 and 2.
         */
        var counter: Long = 0
    }
}
