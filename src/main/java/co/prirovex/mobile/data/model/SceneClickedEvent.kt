/*
 * Event subclass with no fields, so receivers act on its type alone.
 */
package co.prirovex.mobile.data.model

import co.prirovex.mobile.data.event.Event

class SceneClickedEvent : Event()
