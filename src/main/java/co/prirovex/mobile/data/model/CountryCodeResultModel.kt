/*
 * Wraps a nullable list of country code entries, null by default.
 */
package co.prirovex.mobile.data.model

data class CountryCodeResultModel(

    var CountryCode: List<CountryCodeOriginalModel>? = null
)
