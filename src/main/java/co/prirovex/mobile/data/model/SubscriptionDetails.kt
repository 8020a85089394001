/*
 * Summarises a subscription's state. Only isSubscriptionActive, isTrial and
 * isBeforeSubscribeWithPlatform are non-null, and no field has a default, so every value must be
 * supplied.
 */
package co.prirovex.mobile.data.model

data class SubscriptionDetails(
    val isSubscriptionActive: Boolean,
    val subscriptionStartedDate: String?,
    val subscriptionExpiryDate: String?,
    val isEnterpriseUser: Boolean?,
    val isTrial: Boolean,
    val platform: String?,
    val recurringPaymentForSubscription: Boolean?,
    val isSOSTrialActive: Boolean?,
    val isBeforeSubscribeWithPlatform: Boolean
)
