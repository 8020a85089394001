/*
 * Carries a nullable subscription creation result, left null when absent.
 */
package co.prirovex.mobile.data.model

data class CreateSubscriptionResponse (
    val result: SubscriptionCreateResult? = null
)
