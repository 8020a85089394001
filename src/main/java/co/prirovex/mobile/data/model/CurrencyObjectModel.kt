/*
 * Carries a single currency symbol, which may be null.
 */
package co.prirovex.mobile.data.model

data class CurrencyObjectModel(
    val currencySymbol: String?
)
