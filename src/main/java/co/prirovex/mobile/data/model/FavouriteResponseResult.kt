/*
 * Groups three non-null lists of favourites: programs, meditations and tools.
 */
package co.prirovex.mobile.data.model

data class FavouriteResponseResult(
    val programs: List<ProgramsFavouriteModel>,
    val meditations: List<MeditationFavouriteModel>,
    val tools: List<ToolsFavouriteModel>
)
