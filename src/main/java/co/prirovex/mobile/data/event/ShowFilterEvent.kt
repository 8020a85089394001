/*
 * Event carrying a list of mood filter items, which may be null.
 */
package co.prirovex.mobile.data.event

import co.prirovex.mobile.data.model.FilterMoodsItem

class ShowFilterEvent(val moodList: List<FilterMoodsItem>?) : Event()
