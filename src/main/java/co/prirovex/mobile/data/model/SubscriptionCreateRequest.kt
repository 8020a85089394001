/*
 * Holds the input for creating a subscription. totalAmount is a String, and isTrial has no
 * default, so callers must always pass it, even as null.
 */
package co.prirovex.mobile.data.model

data class SubscriptionCreateRequest(
    val totalAmount: String,
    val transactionDetails: List<TransactionDetailsItem?>? = null,
    val sku: String,
    val platform: String,
    val startAt: String? = null,
    val endAt: String? = null,
    val isTrial: Boolean?
)
