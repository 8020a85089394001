/*
 * Carries no data, so receivers can act only on its type.
 */
package co.prirovex.mobile.data.event

class FavouriteDeletedSuccessEvent : Event()
