/*
 * Event subclass with no fields; subscribers react to its type alone.
 */
package co.prirovex.mobile.data.model

import co.prirovex.mobile.data.event.Event

class ShowLoaderEvent:Event()
