/*
 * Wraps a non-null FavouriteResponseResult holding the programs, meditations and tools lists.
 */
package co.prirovex.mobile.data.model

data class FavouriteResponse(
        val result: FavouriteResponseResult
)
