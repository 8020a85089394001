/*
 * Carries one meditation rating as JSON keys meditation and rating; both fields are required.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.SerializedName

data class RateMeditationRequest (
    @SerializedName("meditation")
    val meditation: String,

    @SerializedName("rating")
    val rating: Int)
