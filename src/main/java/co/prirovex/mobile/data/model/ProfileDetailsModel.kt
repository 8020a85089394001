/*
 * Wraps a single non-null ProfileDetailsResultModel under the property result.
 */
package co.prirovex.mobile.data.model

data class ProfileDetailsModel(
    val result: ProfileDetailsResultModel
)
