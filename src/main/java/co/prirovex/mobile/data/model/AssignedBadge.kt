/*
 * Immutable badge record in which only isNewBadge cannot be null.
 */
package co.prirovex.mobile.data.model

data class AssignedBadge(
    val title:String?,
    val entityType:String?,
    val image:String?,
    val description:String?,
    val isNewBadge:Boolean
)
