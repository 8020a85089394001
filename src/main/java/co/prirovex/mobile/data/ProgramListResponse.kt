/*
 * Wraps a nullable list of ProgramListResponseData under a single mutable result field.
 */
package co.prirovex.mobile.data

data class ProgramListResponse(
    var result: List<ProgramListResponseData>?
)
