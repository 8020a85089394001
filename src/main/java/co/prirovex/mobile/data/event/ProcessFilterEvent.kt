/*
 * Carries the selected moods as a list that may be null rather than empty.
 */
package co.prirovex.mobile.data.event

import co.prirovex.mobile.data.model.FilterMoodsItem

data class ProcessFilterEvent(val selectedMoodList: List<FilterMoodsItem>?) : Event()
