/*
 * Models a search row with required type and count, plus a header that defaults to null.
 */
package co.prirovex.mobile.data.model

data class CommunitySearchModel(var type:Int, var header:String?=null,var count:Int)
