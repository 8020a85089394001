/*
 * Gson fills type with a map, list, string, Double or Boolean.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.SerializedName

data class RegistrationLoc(
    @SerializedName( value = "type" )
    val type: Any? = null
)
