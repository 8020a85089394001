/*
 * Wraps a mutable, optional country code result that is null by default.
 */
package co.prirovex.mobile.data.model

data class CountryCodeResponseModel(var result:CountryCodeResultModel?=null)
