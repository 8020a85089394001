/*
 * Recurring payment title, a price kept as text rather than a number, and a currency; all
 * nullable.
 */
package co.prirovex.mobile.data.model

import com.google.gson.annotations.SerializedName

data class ReccuringPaymentDetails (

    @SerializedName("title"           ) val title           : String?,
    @SerializedName("discountedPrice" ) val discountedPrice : String?,
    @SerializedName("currencyObject"  ) val currencyObject  : CurrencyObjectModel?

)
