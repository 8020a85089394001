/*
 * Same shape as the meditation rating, keyed by program instead.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.SerializedName

data class RateProgramRequest (
    @SerializedName("program")
    val program: String,

    @SerializedName("rating")
    val rating: Int)
