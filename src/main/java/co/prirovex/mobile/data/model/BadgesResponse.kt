/*
 * Badge entry in which only description may be null; isMeEarned is required.
 */
package co.prirovex.mobile.data.model

data class BadgesResponse(

	val image: String,

	val id: String,

	val title: String,

	val description: String?,

	val isMeEarned: Boolean

)
