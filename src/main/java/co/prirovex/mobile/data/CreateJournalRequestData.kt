/*
 * One question and its answer inside CreateJournalRequest's questionAnswer list; both mutable.
 */
package co.prirovex.mobile.data

data class CreateJournalRequestData(
        var question: String,
        var answer: String
)
