/*
 * Carries a subscription's state flags, expiry date, plan and recurring-payment details as one
 * value.
 */
package co.prirovex.mobile.data.model

/**
 * Only platform is a var, so it can change after construction; the nullable Booleans allow a
 * third, null state.
 */
data class SubscriptionDetailsResponseResultModel(
    val isEnterpriseUser: Boolean,
    var platform: String?,
    val isSubscriptionActive: Boolean,
    val subscriptionExpiryDate: String,
    val sku: String?,
    val isTrial: Boolean,
    val isTrialCancelled: Boolean,
    val isSubscriptionCancelled: Boolean,
    val isBeforeSubscribeWithPlatform: Boolean,
    val subscriptionPlan: String?,
    val recurringPaymentForSubscription: Boolean?,
    val recurringPaymentForSubscriptionPlan: ReccuringPaymentDetails?,
    val isSOSTrialActive: Boolean?
)
