/*
 * Rates one tool under keys tool and rating, both required.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.SerializedName

data class RateToolsRequest(
    @SerializedName("tool")
    val tool: String,
    @SerializedName("rating")
    val rating: Int
) {

}
