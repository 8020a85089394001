/*
 * Shows question-and-answer items as rows with a heading and an editable answer field, and writes
 * typed text straight back into the list's models. Each bind stores the row position in the answer
 * field's tag and attaches a watcher. On every edit, the watcher reads that tag to find which item
 * to update, so the caller's list always holds the current answers.
 */
package app.journal.create

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import co.prirovex.mobile.R
import co.prirovex.mobile.data.QuestionAndAnswerModel
import co.prirovex.mobile.utils.LinedEditText

class QuestionAnswerAdapter(
    context: Context,
    private val items: List<QuestionAndAnswerModel>
) : RecyclerView.Adapter<QuestionAnswerAdapter.AnswerViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answerListener = holder.itemView.findViewById<LinedEditText>(ViewIds.etAnswer)
        // The tag is set before bind because the setText calls inside bind fire the watcher. This
        // way they write to this position rather than to the one a recycled view held before.
        answerListener.tag = position
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_new_journal, parent, false)
        return AnswerViewHolder(itemView)
    }

    inner class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: QuestionAndAnswerModel, i: Int) {
            itemView.findViewById<LinedEditText>(ViewIds.etAnswer)
                .addTextChangedListener(
                    AnswerTextWatcher(itemView.findViewById<LinedEditText>(ViewIds.etAnswer))
                )
            // A null question only clears composing text on the heading; its text is not
            // reassigned.
            item.question?.run {
                itemView.findViewById<TextView>(ViewIds.tvHeading).text = this
            } ?: itemView.findViewById<TextView>(ViewIds.tvHeading).clearComposingText()
            items[i].answer?.run {
                // Clearing first makes the watcher store an empty answer. The captured value
                // `this` still holds the earlier text, so the next setText restores it in both the
                // field and the item.
                itemView.findViewById<LinedEditText>(ViewIds.etAnswer).setText("")
                itemView.findViewById<LinedEditText>(ViewIds.etAnswer).setText(this)
            } ?: run {
                // With a null answer the field is emptied, and the watcher then stores an empty
                // string as that item's answer.
                itemView.findViewById<LinedEditText>(ViewIds.etAnswer).setText("")
            }
            itemView.findViewById<LinedEditText>(ViewIds.etAnswer).clearFocus()
        }
    }

    inner class AnswerTextWatcher(private val editText: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // The bound position is kept in the field's tag, so recycled views update the right item
            val i = editText.tag as Int
            items[i].answer = editText.text.toString()
        }
    }
}
