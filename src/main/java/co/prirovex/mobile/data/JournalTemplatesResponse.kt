/*
 * Wraps the list of journal templates in one non-null result field.
 */
package co.prirovex.mobile.data

data class JournalTemplatesResponse(
    var result: List<JournalTemplatesResponseData>
)
