package co.prirovex.mobile.data.model

/**
 * Wraps a nullable ElteVikSubmitResponse in a single result field.
 */
data class ElteVikSubmitResponseData(val result: ElteVikSubmitResponse?)
