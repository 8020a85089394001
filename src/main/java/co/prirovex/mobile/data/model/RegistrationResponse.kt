/*
 * Wraps the registration payload under result; a missing key leaves null.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.SerializedName

data class RegistrationResponse (
    @SerializedName(value = "result")
    val result : RegistrationResult? = null
)
