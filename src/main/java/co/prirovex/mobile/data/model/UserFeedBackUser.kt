/*
 * Reads a nested profile from the JSON key "profile"; the setter is private to the class.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserFeedBackUser {


    @SerializedName("profile")
    @Expose
    var profile: UserFeedBackProfile? = null
        private set


}
