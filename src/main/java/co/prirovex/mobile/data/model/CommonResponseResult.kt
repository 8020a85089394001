/*
 * Holds one nullable message string that must be supplied, since it has no default.
 */
package co.prirovex.mobile.data.model

data class CommonResponseResult(
    val message: String?
)
