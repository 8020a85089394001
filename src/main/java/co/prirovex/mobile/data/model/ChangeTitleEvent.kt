/*
 * Defines a title change event as an Event subclass with no fields of its own.
 */
package co.prirovex.mobile.data.model

import co.prirovex.mobile.data.event.Event

class ChangeTitleEvent : Event()
