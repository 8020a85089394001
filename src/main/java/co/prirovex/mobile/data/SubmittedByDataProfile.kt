/*
 * Holds only a nullable name string, which is reached through the profile field of
 * SubmittedByData.
 */
package co.prirovex.mobile.data

data class SubmittedByDataProfile(
    var name: String?

)
