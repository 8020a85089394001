/*
 * Holds an optional RegistrationResult under the JSON key "result", null by default.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserProfileResponse(

    @SerializedName("result")
    @Expose
    val result: RegistrationResult? = null

)
