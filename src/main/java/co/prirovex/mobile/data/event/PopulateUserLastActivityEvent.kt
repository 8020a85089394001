/*
 * Carries a list of activities that may be null rather than empty.
 */
package co.prirovex.mobile.data.event

import co.prirovex.mobile.data.model.MyActivitiesList

data class PopulateUserLastActivityEvent(val list: List<MyActivitiesList>?) : Event()
