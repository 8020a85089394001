/*
 * Describes a created subscription. Every field is nullable and defaults to null, so the class can
 * be built from any subset of values.
 */
package co.prirovex.mobile.data.model

/**
 * totalAmount is a Double here but a String in SubscriptionCreateRequest, so converting between
 * them needs care.
 */
data class SubscriptionCreateResult(
    val transactionDetails: List<TransactionDetailsItem?>? = null,
    val endAt: String? = null,
    val platform: String? = null,
    val isPaid: Boolean? = null,
    val perMonth: Double? = null,
    val totalAmount: Double? = null,
    val createdAt: String? = null,
    val isEnterpriseUser: Boolean? = null,
    val V: Int? = null,
    val currency: String? = null,
    val id: String? = null,
    val sku: String? = null,
    val user: String? = null,
    val startAt: String? = null,
    val updatedAt: String? = null
)
