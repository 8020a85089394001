/*
 * Presents onboarding questions as a single-choice list on top of a drag-capable adapter. Each
 * bind checks whether any item is selected: if none is, every card is fully opaque with the light
 * stroke; otherwise only the selected card is fully opaque with the white stroke, and the rest are
 * dimmed to 0.5. Tapping a card or its checkbox reaches one shared listener. That listener reads
 * the position from the view's tag, selects that item, clears every other item, and rebinds the
 * whole list so the dimming is recomputed.
 */
package app.onboarding.ui.questions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.drag.recycler.DragRecyclerAdapter
import app.drag.recycler.DragViewHolder

import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.OnBoardingQuestionModel

import kotlinx.android.synthetic.main.item_questions.view.*

class QuestionAdapter(context: Context, list: MutableList<OnBoardingQuestionModel>) :
    DragRecyclerAdapter(context, list) {
    // Holds the same list reference the constructor passes to DragRecyclerAdapter; the click
    // listener writes selection changes into its items.
    var questions = list

    // The cast holds because onCreateViewHolder only ever creates QuestionViewHolder.
    override fun onBindViewHolder(hol: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(hol, position)
        (hol as QuestionAdapter.QuestionViewHolder).bind(questions[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_questions, parent, false)
        return QuestionViewHolder(view)
    }


    inner class QuestionViewHolder(private val view: View) : DragViewHolder(view) {
        fun bind(item: OnBoardingQuestionModel, position: Int) {
            // True if any item in the whole list is selected, so each bind scans every item.
            var isSelected = false
            questions.forEach {
                if (it.isSelected) {
                    isSelected = true
                }
            }
            // Example: with three items and the second selected, the second shows alpha 1.0 with
            // the white stroke, and the first and third show 0.5 with the light stroke. With
            // nothing selected, all three show 1.0 with the light stroke.
            if (isSelected) {
                if (questions[position].isSelected) {
                    view.ivSmiley.alpha = 1.0f
                    view.tvTitle.alpha = 1.0f
                    view.tvDes.alpha = 1.0f
                    view.clParent.background = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_rounded_rectangle_stroke_white_sold_transparent
                    )
                } else {
                    view.ivSmiley.alpha = 0.5f
                    view.tvTitle.alpha = 0.5f
                    view.tvDes.alpha = 0.5f
                    view.clParent.background = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_rounded_rectangle_stroke_light_white_solid_transaparent
                    )
                }
            } else {
                view.ivSmiley.alpha = 1.0f
                view.tvTitle.alpha = 1.0f
                view.tvDes.alpha = 1.0f
                view.clParent.background = ContextCompat.getDrawable(
                    view.context,
                    R.drawable.bg_rounded_rectangle_stroke_light_white_solid_transaparent
                )
            }
            // The checkbox always mirrors the model. After a tap, the rebind sets it back from
            // isSelected, so tapping an already checked box leaves it checked.
            view.cbTick.isChecked = questions[position].isSelected
            // Title and description are set only when non-null; a null leaves the TextView's
            // current text as it is.
            item.title?.let {
                view.tvTitle.text = it
            }
            item.des?.let {
                view.tvDes.text = it
            }
            view.ivSmiley.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    item.icon
                )
            )
            // The tag carries the bound position to the listener, which parses it with
            // toString().toInt().
            view.clParent.tag = position
            view.clParent.setOnClickListener(this@QuestionAdapter.clickListener)
            view.cbTick.tag = position
            view.cbTick.setOnClickListener(this@QuestionAdapter.clickListener)
        }
    }

    // Example: tapping position 2 in a list of four sets item 2 to selected and items 0, 1 and 3
    // to unselected. Tapping the selected item again keeps it selected, so the list cannot return
    // to having nothing selected. notifyDataSetChanged is required because the dimming of every
    // row depends on the selection.
    private val clickListener = View.OnClickListener {
        val position = it.tag.toString().toInt()
        questions[position].isSelected = true
        var index = 0
        questions.forEach {
            if (position != index) {
                it.isSelected = false
            }
            index += 1

        }
        notifyDataSetChanged()
    }
}
