/*
 * Models a mutable country code row where type and count are required and header, code and name
 * default to null.
 */
package co.prirovex.mobile.data.model

data class CountryCodeModel(var type:Int,
                            var header:String?=null,
                            var countryCode:String?=null,
                            var countryName:String?=null,
                            var count:Int)
