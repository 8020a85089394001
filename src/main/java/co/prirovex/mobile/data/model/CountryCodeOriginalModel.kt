/*
 * Pairs a required country name with its dial code, both non-null mutable strings.
 */
package co.prirovex.mobile.data.model

data class CountryCodeOriginalModel(var name:String,var dial_code:String)
