/*
 * Wraps a nullable SearchDataListDataResponse as its single mutable result field.
 */
package co.prirovex.mobile.data

data class SearchDataListResponse(
    var result: SearchDataListDataResponse?
)
