/*
 * Carries a tool's full details, adding content, category, share link, favourite and rating flags
 * to the summary fields.
 */
package co.prirovex.mobile.data.model

/**
 * isFree, isMyFavorite and isAlreadyRated are non-null Booleans, so each needs a value.
 */
data class ToolsDetailsModelResult(
    val id: String?,
    val name: String?,
    val imageFullUrl: String?,
    val description: String?,
    val content: String?,
    val isFree: Boolean,
    val toolCategory: ToolCategoryDetailsIdModel,
    val shareLink: String?,
    val isMyFavorite: Boolean,
    val isAlreadyRated: Boolean,
    val isActiveCustomPackage: Boolean?,
    val isInActiveCustomPackage: Boolean?,
    val status: String?
)
