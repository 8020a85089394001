/*
 * Carries no fields, so receivers can act only on its type.
 */
package co.prirovex.mobile.data.event

class HideTrailPeriod : Event()
