/*
 * Record of an id, a description and a title, each of which may be null.
 */
package co.prirovex.mobile.data.model

data class AboutUsChild(
    val _id: String?,
    val description: String?,
    val title: String?
)
