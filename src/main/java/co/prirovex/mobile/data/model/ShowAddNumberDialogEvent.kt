/*
 * Event subclass with no fields; its class is the whole signal.
 */
package co.prirovex.mobile.data.model

import co.prirovex.mobile.data.event.Event

class ShowAddNumberDialogEvent:Event()
