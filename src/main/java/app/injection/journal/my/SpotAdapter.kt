/*
 * Binds journal entries to RecyclerView rows. Each row shows the template image and name, the
 * question and answer pairs joined into one text, a created or edited timestamp and the stored
 * user image. Tapping a row opens NewJournalActivity in edit mode with the entry's answers as
 * JSON. Tapping the options icon reports the row's position and template name to listener.
 * selectedPosition hides the empty view on a single row, and replaceSpots refills the backing list
 * in place.
 */
package app.injection.journal.my

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.fitMaxLines
import app.util.loadImage

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MyJournalResponseData
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity

import com.bumptech.glide.Glide
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * spots is the caller's own list, and replaceSpots clears and refills it directly, so the caller
 * sees those changes too.
 */
class SpotAdapter(
    val listener: (position: Int, name: String) -> Unit,
    val spots: MutableList<MyJournalResponseData>,
    private val mySharedPref: MySharedPref
) : RecyclerView.Adapter<SpotAdapter.SpotViewHolder>() {

    /**
     * Starts at 0, so the first row begins with its empty view hidden.
     */
    private var selectedPosition: Int = 0
    override fun getItemCount(): Int = spots.size

    override fun onBindViewHolder(holder: SpotViewHolder, position: Int) {
        val spot = spots[position]
        Glide.with(holder.itemImage).load(spot.template?.imageFullUrl).into(holder.itemImage)
        // A new listener is built on every bind, so it captures the entry that currently fills
        // this recycled holder.
        holder.itemView.setOnClickListener(SpotClickListener(spot,holder))
        // Both branches set visibility, so a recycled holder never keeps the state of the row it
        // showed before.
        if (selectedPosition == position) holder.emptyView.visibility =
            View.GONE else holder.emptyView.visibility = View.VISIBLE

        // Stays empty when the template or its name is null, and listener then receives an empty
        // name.
        var name = ""
        spot.template?.let {
            it.name?.let { template ->
                holder.headingTitle.text = template
                name = template
            } ?: kotlin.run {
                holder.headingTitle.text = ""
            }
        } ?: kotlin.run {
            holder.headingTitle.text = ""
        }

        spot.questionAnswer?.let {
            if (it.isNotEmpty() && it.size > 0) {
                var details = ""

                // Example: the pairs (Q1, A1) and (Q2, null) give "Q1\nA1\n\nQ2". A newline
                // separates each question from its answer, and a blank line follows each answer.
                it.forEach { question ->
                    question.question?.let { quest ->
                        details += quest
                    }
                    question.answer?.let { answer ->
                        details += "\n${answer}\n\n"

                    }
                }
                holder.detailsText.text = details
            } else {
                holder.detailsText.text = ""
            }
        } ?: kotlin.run {
            holder.detailsText.text = ""
        }

        holder.detailsText.fitMaxLines()

        // Both timestamps must be non-null, otherwise the three date fields keep the text left by
        // a recycled holder. The two values are compared as raw strings, and equal strings count
        // as never edited.
        spot.createdAt?.let {isCreated->
            spot.updatedAt?.let {isEdited->
                if (isCreated==isEdited){
                    holder.headingText.text = formatDayDate(isCreated)
                    // Only the created time is upper-cased.
                    holder.profileTitle.text = "Created at ${formatTime(isCreated)?.uppercase(Locale.getDefault())}"
                    holder.statusText.text = "Created by You"
                }else{
                    holder.headingText.text = formatDayDate(isEdited)
                    holder.profileTitle.text = "Edited at ${formatTime(isEdited)}"
                    holder.statusText.text = "Edited by You"
                }
            }
        }

        loadImage(holder.profileImage,mySharedPref.userImage,
                    R.drawable.ic_place_holder,
                    R.drawable.ic_place_holder,
                    ImageView.ScaleType.CENTER_CROP)

        holder.optionsIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // position is the value captured when the row was bound and is not read again at
                // click time.
                listener.invoke(position, name)
            }
        })
    }


    /**
     * Parses a UTC timestamp with milliseconds and a literal trailing Z. It then renders the
     * weekday, then the month, day and year, then a dash, each on its own line, in the device's
     * zone. Input that does not match, such as a numeric offset instead of Z, is caught and yields
     * null.
     */
    fun formatDayDate(dateString: String): String? {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // Because Z is matched only as a literal, the zone must be set here, or the time would be
        // read as device-local.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = sdf.parse(dateString)
            val desiredFormat = SimpleDateFormat("EEE,\nMMM, dd, yyyy\n-", Locale.getDefault())
            desiredFormat.timeZone = TimeZone.getDefault()
            return desiredFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_spot, parent, false)
        return SpotViewHolder(view)
    }

    fun replaceSpots(newSpots: List<MyJournalResponseData>) {
        spots.clear()
        spots.addAll(newSpots)
    }

    class SpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val statusText: TextView = itemView.findViewById(R.id.tvCreatedOREdited)
        val profileTitle: TextView = itemView.findViewById(R.id.tvProfileTitle)
        val headingTitle: TextView = itemView.findViewById(R.id.tvTopHeadingsTitle)
        val headingText: TextView = itemView.findViewById(R.id.tvTopHeadings)
        var profileImage: ImageView = itemView.findViewById(R.id.ivProfileImage)
        var itemImage: ImageView = itemView.findViewById(R.id.item_image)
        var optionsIcon: ImageView = itemView.findViewById(R.id.ivOptions)
        var emptyView: View = itemView.findViewById(R.id.emptyView)
        var detailsText: TextView = itemView.findViewById(R.id.tvDetails)
    }

    private class SpotClickListener(
        private val data: MyJournalResponseData,
        private val holder: SpotViewHolder
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The answers travel as a JSON string. The template's _id goes in the id extra, the
            // entry's own id goes in the data extra, and coming_from is set to edit.
            val questionAnswer = Gson().toJson(data.questionAnswer)
            holder.itemView.context.startActivity(
                Intent(
                    holder.itemView.context,
                    NewJournalActivity::class.java
                ).putExtra("questions", questionAnswer)
                    .putExtra("id", data.template?._id)
                    .putExtra("coming_from", "edit")
                    .putExtra("data", data.id)
            )
        }

    }

    /**
     * Uses the same parse as formatDayDate but returns a 12-hour time with a marker, so 14:05
     * local becomes 02:05 PM in an English locale. It returns null when parsing fails.
     */
    fun formatTime(dateString: String): String? {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = sdf.parse(dateString)
            // Define the desired format
            val desiredFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
            // Set the timezone to default
            desiredFormat.timeZone = TimeZone.getDefault()
            return desiredFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Only the new position is rebound. The previously selected row keeps its hidden empty view
     * until it is bound again.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyItemChanged(position)
    }
}
