/*
 * Reads a JSON "name" value; the private setter leaves the class as the only writer.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserFeedBackProfile {
    @SerializedName("name")
    @Expose
    var name: String? = null
        private set
}
