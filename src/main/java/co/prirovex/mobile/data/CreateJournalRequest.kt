/*
 * Body for createJournal and updateJournal: a template and its question-answer pairs.
 */
package co.prirovex.mobile.data

data class CreateJournalRequest(
        val template: String,
        var questionAnswer: List<CreateJournalRequestData>)
