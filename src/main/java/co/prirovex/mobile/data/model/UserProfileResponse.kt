package co.prirovex.mobile.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserProfileResponse(

    @SerializedName("result")
    @Expose
    var result: RegistrationResult? = null

)
