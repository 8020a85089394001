/*
 * Nullable id, image and name, each required at construction and reassignable afterward.
 */
package co.prirovex.mobile.data.model

data class QuickStartActiveProgram(
    var id: String?,
    var image: String?,
    var name: String?
)
