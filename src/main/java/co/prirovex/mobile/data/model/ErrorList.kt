/*
 * Describes one error with messages, a numeric code, a type and parameters.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "code" maps to errorCode, the only non-nullable field.
 */
data class ErrorList(

    val errors: List<String>?,

    @Expose
    @SerializedName("code")
    val errorCode: Int,

    @Expose
    @SerializedName("type")
    val type: String?,

    @Expose
    val error_params: List<ErrorParams>?
)
