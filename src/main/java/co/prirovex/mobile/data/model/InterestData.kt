/*
 * Nullable, reassignable summary of one interest: title, id, texts and image URL.
 */
package co.prirovex.mobile.data.model

data class InterestData (
    var title: String?,
    var id: String?,
    var description: String?,
    var subtitle: String?,
    var imageFullUrl: String?
)
