/*
 * Holds a name, an image URL and an _id, all nullable mutable strings.
 */
package co.prirovex.mobile.data

data class TemplateModel(
    var name: String?,
    var imageFullUrl: String?,
    var _id: String?
)
