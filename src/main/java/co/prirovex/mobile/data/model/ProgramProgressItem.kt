/*
 * Records one day's listening progress as lengths and completed amounts for audio and meditation.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key _id to id.
 */
class ProgramProgressItem(
    @Expose
    @SerializedName(value = "_id")
    val id: String,
    val day: Int,
    val audioLength: Double,
    val audioCompleted: Double,
    var meditationLength: Double,
    var meditationCompleted: Double
)
