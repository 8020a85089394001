/*
 * Event subclass with no fields, so receivers can only match on its type.
 */
package co.prirovex.mobile.data.event

class ShowInternetErrorMessage : Event()
