/*
 * Wraps QuickStartResult under the JSON key quickStart; an absent key leaves null.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.SerializedName

data class QuickStartResultData (

    @SerializedName("quickStart") val quickStart : QuickStartResult? = null

)
