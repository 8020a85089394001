/*
 * Holds the journal entries of one response as a mutable list that is never null.
 */
package co.prirovex.mobile.data

data class MyJournalsResponse(
    var result: MutableList<MyJournalResponseData>
)
