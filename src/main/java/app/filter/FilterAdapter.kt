/*
 * Shows FilterMoodsItem entries as checkboxes in a RecyclerView. The items list itself holds the
 * selection state, through each item's selected flag. At construction, any item whose id equals a
 * string in selectedFilters is marked selected. Binding writes the title, stores the position in
 * the checkbox tag and sets the checked state from the flag. Toggling a checkbox reports the item
 * through onAddItem or onRemoveItem.
 */
package app.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import app.resources.ViewIds

import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.FilterMoodsItem

class FilterAdapter(
    val items: List<FilterMoodsItem>,
    val selectedFilters: ArrayList<String>,
    val onAddItem: (FilterMoodsItem) -> (Unit),
    val onRemoveItem: (FilterMoodsItem) -> (Unit),

) :
    RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    /**
     * Compares every selected string with every item. An item with a null id never matches, and
     * ids absent from items are ignored.
     */
    init {
        selectedFilters.forEach { selectedFilter ->
            items.forEach { item ->
                if (item.id?.contentEquals(selectedFilter) == true) {
                    item.selected = true
                }
            }
        }
    }

    override fun getItemCount(): Int =
        items.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)

        )

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) =
        holder.bind(position)

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        fun bind(position: Int) {
            itemView.findViewById<CheckBox>(ViewIds.cbFilter).text = items[position].title
            // The tag lets the single shared checkListener find which item a row belongs to.
            itemView.findViewById<CheckBox>(ViewIds.cbFilter).tag = position
            itemView.findViewById<CheckBox>(ViewIds.cbFilter)
                .setOnCheckedChangeListener(checkListener)
            itemView.findViewById<CheckBox>(ViewIds.cbFilter).isChecked =
                items[position].selected
        }

    }

    /**
     * One listener instance serves all rows and reads the position from the tag.
     */
    val checkListener = CompoundButton.OnCheckedChangeListener { buttonView, checked ->

        // The checkbox tag holds the position of its item.
        val position = buttonView.tag as Int

        if (checked)

            onAddItem(items[position])
        else
                onRemoveItem(items[position])


        // The flag is set after the callback, so onAddItem and onRemoveItem still see the item's
        // previous selected value.
        items[position].selected = checked

    }



    /**
     * Resets only the flags and rebinds every row; it does not modify selectedFilters itself.
     */
    fun clearSelection() {
        items.forEach {
            it.selected = false
        };
        notifyDataSetChanged()
    }
}
