/*
 * Holds three nullable strings: type, _id and badge, with no defaults.
 */
package co.prirovex.mobile.data.model

data class BadgesModel(

	val type: String?,

	val _id: String?,

	val badge: String?
)
