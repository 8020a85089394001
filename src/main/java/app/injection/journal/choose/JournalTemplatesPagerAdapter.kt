/*
 * Builds one ViewPager page per journal template, showing its formatted creation date, name, image
 * and a nested list of its questions. instantiateItem inflates each page, adds it to the container
 * and returns the page view itself as its key. isViewFromObject then matches that key against the
 * view, and destroyItem removes it. getItemPosition returns POSITION_NONE, so notifyDataSetChanged
 * rebuilds every page. A tap on the bottom area or on ivClick starts NewJournalActivity with the
 * template's questions as JSON and its id.
 */
package app.injection.journal.choose

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.JournalTemplatesResponseData
import co.prirovex.mobile.data.QuestionAndAnswerModel
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import androidx.viewpager.widget.PagerAdapter

class JournalTemplatesPagerAdapter(
    private val context: Context,
    private val templates: List<JournalTemplatesResponseData>
) : PagerAdapter() {

    override fun getCount() = templates.size

    /**
     * Created once from the constructor context and reused for every page.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = inflater.inflate(R.layout.item_choose_journal, container, false)
        val rvNotes: RecyclerView = itemView.findViewById(R.id.rvNotes)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        val tv_bottom_text: TextView = itemView.findViewById(R.id.tvBottomText)

        // A null createdAt, or one formatDate cannot parse so it returns null, leaves the bottom
        // text empty.
        templates[position].createdAt?.let {
            tv_bottom_text.text = formatDate(it)
        } ?: kotlin.run {
            tv_bottom_text.text = ""
        }


        templates[position].name?.let {
            tvTitle.text = it
        } ?: kotlin.run {
            tvTitle.text = ""
        }

        ivImage.loadImage(
            templates[position].imageUrl,
            R.drawable.ic_place_holder,
            R.drawable.ic_place_holder,
            ImageView.ScaleType.CENTER_CROP
        )

        // Each page needs its own layout manager, because a RecyclerView rejects a layout manager
        // already attached to another RecyclerView.
        rvNotes.layoutManager = LinearLayoutManager(context)

        // With no questions, rvNotes gets no adapter. With a null id, the let yields null, so the
        // list stays empty even when questions exist.
        if (!templates[position].questions.isNullOrEmpty() && templates[position].questions.size > 0) {
            val adapter =
                templates[position].id?.let {
                    JournalInstructionsAdapter(
                        context,
                        templates[position].questions,
                        it
                    )
                }
            rvNotes.adapter = adapter
        }

        val ivClick: View = itemView.findViewById(R.id.ivClick)
        val clBottomParent: ConstraintLayout = itemView.findViewById(R.id.clBottomParent)

        // This listener and the one on ivClick build the same question and answer JSON with empty
        // answers and the same id, so both taps open the same new-journal screen.
        clBottomParent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val list = ArrayList<QuestionAndAnswerModel>()
                for (question in templates[position].questions) {
                    list.add(QuestionAndAnswerModel(question, ""))
                }
                val questions = Gson().toJson(list)
                itemView.context.startActivity(
                    Intent(itemView.context, NewJournalActivity::class.java).putExtra(
                        "questions",
                        questions
                    ).putExtra("id", templates[position].id)
                )
            }
        })

        // Same action as the bottom area.
        ivClick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val list = ArrayList<QuestionAndAnswerModel>()
                for (question in templates[position].questions) {
                    list.add(QuestionAndAnswerModel(question, ""))
                }
                val questions = Gson().toJson(list)
                itemView.context.startActivity(
                    Intent(itemView.context, NewJournalActivity::class.java).putExtra(
                        "questions",
                        questions
                    ).putExtra("id", templates[position].id)
                )
            }
        })

        // Tag the page with its position
        itemView.tag = "ENCHANTED_VIEWPAGER_POSITION$position"
        // The pager expects instantiateItem itself to add the page to the container; the returned
        // view is the key used by isViewFromObject and destroyItem.
        container.addView(itemView)
        return itemView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getItemPosition(`object`: Any): Int {
        // Always recreate the pages when the data changes.
        return POSITION_NONE
    }


    // This function will transform the UTC date to the desired format.
    fun formatDate(isoDateString: String): String? {
        // Accepts only timestamps with exactly three millisecond digits and a literal Z. Other
        // shapes throw ParseException, which the catch below turns into null.
        val isoFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // The quoted 'Z' is matched as text, not read as a zone, so UTC has to be set here for the
        // parsed instant to be right.
        isoFormat.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            val date: Date = isoFormat.parse(isoDateString)
            val desiredFormat =
                SimpleDateFormat("EEE,\nMMM, dd, yyyy\n-", Locale.getDefault())
            desiredFormat.timeZone = TimeZone.getDefault()

            desiredFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
