/*
 * Wraps a ProfileDetailsModel in a single result property, declared non-null.
 */
package co.prirovex.mobile.data.model

data class UpdateProfileResponse(
    val result: ProfileDetailsModel
)
