/*
 * Shows a template's questions as a numbered list. A tap on any row opens NewJournalActivity with
 * every question serialized to JSON as question and answer pairs with empty answers, plus the
 * journal id. The view holder is an inner class, so bind can read the adapter's whole instructions
 * list and journalId, not only its own row.
 */
package app.injection.journal.choose

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import co.prirovex.mobile.R
import co.prirovex.mobile.data.QuestionAndAnswerModel
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity
import com.google.gson.Gson

class JournalInstructionsAdapter(
    context: Context,
    val instructions: List<String>,
    val journalId: String
) : RecyclerView.Adapter<JournalInstructionsAdapter.InstructionViewHolder>() {

    override fun getItemCount(): Int {
        return instructions.size
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        holder.bind(instructions[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InstructionViewHolder {
        return InstructionViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_journal_instructions, parent, false)
        )
    }


    /**
     * Inner, so it holds a reference to the adapter and can reach instructions and journalId.
     */
    inner class InstructionViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        fun bind(item: String, position: Int) {
            // Set again on every bind; a recycled row's old listener is replaced rather than
            // stacked.
            rootView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The tap ignores which row was hit: the full list is sent in list order, and
                    // each question is paired with an empty answer.
                    val list = ArrayList<QuestionAndAnswerModel>()
                    for (instruction in instructions) {
                        list.add(QuestionAndAnswerModel(instruction, ""))
                    }
                    // The list travels as a JSON string under the "questions" extra, and the id
                    // under "id".
                    val questions = Gson().toJson(list)
                    rootView.context.startActivity(
                        Intent(
                            rootView.context,
                            NewJournalActivity::class.java
                        ).putExtra("questions", questions).putExtra("id", journalId)
                    )
                }
            })
            val tvCount: TextView = rootView.findViewById(ViewIds.tvCount)
            // Numbers from one, so position 0 shows "1.".
            tvCount.text = (position + 1).toString() + "."
            instructions[position]?.let {
                rootView.findViewById<TextView>(ViewIds.tvInstructions).text = it
            } ?: kotlin.run {
                rootView.findViewById<TextView>(ViewIds.tvInstructions).text = ""
            }

            // TextUtils.isEmpty treats null and "" alike, so either one clears the text instead of
            // leaving a recycled row's old text in place.
            if (!TextUtils.isEmpty(instructions[position])) {
                rootView.findViewById<TextView>(ViewIds.tvInstructions).text =
                    instructions[position]
            } else {
                rootView.findViewById<TextView>(ViewIds.tvInstructions).text = ""
            }
        }
    }
}
