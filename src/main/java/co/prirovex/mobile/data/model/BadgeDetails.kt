/*
 * Badge metadata in which Gson maps the JSON key machine_name onto type; lateinit fields throw if
 * read before they are set.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BadgeDetails  {
    lateinit var id: String

    @Expose
    @SerializedName("machine_name")
    lateinit var type: String

    var description: String? = null
    lateinit var entityType: String
    var image: String? = null
    lateinit var title: String
}
