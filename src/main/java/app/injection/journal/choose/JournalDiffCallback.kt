/*
 * Tells DiffUtil how two lists of journal entries differ: rows are matched by newId, and a matched
 * row is redrawn only when the entries are not equal.
 */
package app.injection.journal.choose

import androidx.recyclerview.widget.DiffUtil
import co.prirovex.mobile.data.MyJournalResponseData

class JournalDiffCallback(
    private val oldList: List<MyJournalResponseData>,
    private val newList: List<MyJournalResponseData>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Kotlin == handles nulls, so two entries whose newId are both null count as the same row.
        return oldList[oldItemPosition].newId == newList[newItemPosition].newId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

}
