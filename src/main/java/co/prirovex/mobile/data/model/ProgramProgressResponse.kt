/*
 * Wraps a single optional progress result, which stays null unless given.
 */
package co.prirovex.mobile.data.model

data class ProgramProgressResponse(
    val result: ProgramProgressResult? = null
)
