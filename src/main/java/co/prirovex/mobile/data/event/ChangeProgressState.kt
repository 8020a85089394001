/*
 * Event carrying one Boolean, showProgress, fixed at construction.
 */
package co.prirovex.mobile.data.event

class ChangeProgressState(val showProgress:Boolean) : Event()
