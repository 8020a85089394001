/*
 * Carries a nullable, mutable list of HomeInterest programs, so callers must null-check it.
 */
package co.prirovex.mobile.data.model

data class HomeQuickStartResponseResult(
    var programs: List<HomeInterest>?
)
