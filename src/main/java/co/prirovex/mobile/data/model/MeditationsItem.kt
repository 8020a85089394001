/*
 * Holds one meditation's details; every field defaults to null, so MeditationsItem() builds an
 * all-empty item.
 */
package co.prirovex.mobile.data.model

data class MeditationsItem(

	val image: String? = null,

	val audioFullUrl: String? = null,

	val name: String? = null,

	val description: String? = null,

	val id: String? = null,

	val type: String? = null,

	val sequence: String? = null,

	val isInActiveCustomPackage: Boolean? = null,

	val isFree: Boolean? = null
)
