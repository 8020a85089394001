/*
 * Holds one error parameter, a nullable msg text.
 */
package co.prirovex.mobile.data.model

data class ErrorParams(val msg: String?)
