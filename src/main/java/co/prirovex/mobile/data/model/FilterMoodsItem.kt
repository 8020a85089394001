/*
 * Pairs an optional id and title with a mutable selected flag.
 */
package co.prirovex.mobile.data.model

data class FilterMoodsItem(val id: String? = null,
                      val title: String? = null,
                      var selected: Boolean)
