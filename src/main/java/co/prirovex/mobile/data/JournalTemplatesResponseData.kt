/*
 * Describes one template: questions is a non-null ArrayList, and every other field may be null.
 */
package co.prirovex.mobile.data

data class JournalTemplatesResponseData(
    var id: String?,
    var name: String?,
    var questions: ArrayList<String>,
    var description: String?,
    var imageUrl: String?,
    var createdAt: String?
)
