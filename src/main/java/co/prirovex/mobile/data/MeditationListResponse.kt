/*
 * Wraps the entry list in result, which, unlike the other wrappers here, may be null.
 */
package co.prirovex.mobile.data

data class MeditationListResponse(var result: List<MeditationListResponseData>?)
