/*
 * Category reference that carries only a nullable id.
 */
package co.prirovex.mobile.data.model

data class MeditationCategory(
    val id: String?
)
