/*
 * Wraps a nullable ErrorList taken from the JSON key "error".
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @Expose
    @SerializedName("error")
    val error: ErrorList?
)
