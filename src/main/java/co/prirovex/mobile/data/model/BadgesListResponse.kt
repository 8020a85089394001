/*
 * Wraps a nullable list of badge entries in one result field.
 */
package co.prirovex.mobile.data.model

data class BadgesListResponse(

	val result: List<BadgesResponse>?
)
