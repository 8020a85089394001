/*
 * Data class whose fields are all nullable; only isFree and quotation can change after
 * construction.
 */
package co.prirovex.mobile.data.model

data class SOSOfTheDayModel(
    val type: String?,
    val id: String?,
    val name: String?,
    val description: String?,
    val image: String?,
    var isFree: Boolean?,
    var quotation: String?,
    val title: String?
)
