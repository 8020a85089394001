/*
 * Wraps a nullable SubmittedByDataProfile, so reaching the name takes two null checks.
 */
package co.prirovex.mobile.data

data class SubmittedByData(
    var profile: SubmittedByDataProfile?
)
