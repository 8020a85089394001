/*
 * Holds one nullable transaction id, which defaults to null when not supplied.
 */
package co.prirovex.mobile.data.model

data class TransactionDetailsItem(
        val txId: String? = null,
)
