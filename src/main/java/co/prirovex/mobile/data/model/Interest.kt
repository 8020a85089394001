/*
 * Interest record with nullable read-only fields plus one mutable selection flag.
 */
package co.prirovex.mobile.data.model

/**
 * isSelected defaults to false and is the only var, so selection can change in place while copy()
 * keeps the other values.
 */
data class Interest(val __v: Int?,
                    val _id: String?,
                    val createdAt: String?,
                    val description: String?,
                    val id: String?,
                    val image: String?,
                    val imageFullUrl: String?,
                    val sequence: Int?,
                    val status: String?,
                    val subtitle: String?,
                    val title: String?,
                    val updatedAt: String?,
                    var isSelected: Boolean = false)
