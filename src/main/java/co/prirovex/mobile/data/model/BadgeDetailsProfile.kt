/*
 * Holds a badge count, an earned count and a last-earned time, all as nullable strings.
 */
package co.prirovex.mobile.data.model

data class BadgeDetailsProfile (
    val badgeCount :String?,
    val badgeEarnedCount:String?,
    val lastBadgeEarnedAt:String?

    )
