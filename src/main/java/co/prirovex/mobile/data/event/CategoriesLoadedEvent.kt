/*
 * Empty Event subclass whose meaning lies entirely in its type.
 */
package co.prirovex.mobile.data.event

class CategoriesLoadedEvent : Event()
