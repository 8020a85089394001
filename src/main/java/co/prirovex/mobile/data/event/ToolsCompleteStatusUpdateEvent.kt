/*
 * Event with an optional tool identifier; as a data class, it compares by value.
 */
package co.prirovex.mobile.data.event

data class ToolsCompleteStatusUpdateEvent(val tool: String? = null) : Event()
