/*
 * Maps the JSON keys message, user and createdAt; since every parameter has a default, absent
 * strings become empty and user stays null.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserFeedBackResponseResult(
    @SerializedName("message")
    @Expose
    val message: String = "",
    @SerializedName("user")
    @Expose
    val user: UserFeedBackUser? = null,
    @SerializedName("createdAt")
    @Expose
    val createdAt: String = ""
)
