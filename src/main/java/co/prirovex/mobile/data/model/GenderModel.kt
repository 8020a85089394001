/*
 * Holds a single non-null type string; equality compares only that value.
 */
package co.prirovex.mobile.data.model

data class GenderModel(
        val type: String)
