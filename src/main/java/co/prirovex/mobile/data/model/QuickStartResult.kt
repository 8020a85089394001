/*
 * Holds the quick-start payload: three mutable lists of MeditationsItem, a read-only entities
 * list, a subscription flag, two completion flags and the active program.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.SerializedName

/**
 * Some parameters lack defaults, so there is no no-argument constructor and Gson bypasses the
 * constructor; the null defaults never run, and absent completion flags read as false.
 */
data class QuickStartResult (

  @SerializedName("meditations"                      ) var meditations                   : MutableList<MeditationsItem>?       = null,
  @SerializedName("isMySubscriptionActive"           ) val isMySubscriptionActive        : Boolean? = null,
  @SerializedName("programs"                         ) var programs                      : MutableList<MeditationsItem>?       = null,
  @SerializedName("tools"                            ) var tools                         : MutableList<MeditationsItem>?       = null,
  @SerializedName("entities"                         )  val entities                      : List<MeditationsItem>?       = null,
  @SerializedName("isQuickStartCompleted"            ) val isQuickStartCompleted         : Boolean,
  @SerializedName("isQuickStartActiveProgramCompleted") val isQuickStartActiveProgramCompleted: Boolean,
  @SerializedName("quickStartActiveProgram"          ) val quickStartActiveProgram       : QuickStartActiveProgram?,
)
