/*
 * Binds notification records into swipeable list rows, where the rows at two chosen positions act
 * as section headers ("New" with a count, and "Older") instead of message rows. For every other
 * row, the title comes from the item's additional title or from its type in title case, the body
 * from its message, and the time from updatedAt or else createdAt, converted from UTC to local
 * time. Swiping a row reveals delete and snooze actions, which call back to the caller; delete
 * also removes the item from the shared list. The caller must keep the header positions in step
 * with items through updateHeaders.
 */
package app.notifications

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.NotificationListModel
import com.daimajia.swipe.SwipeLayout
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

/**
 * items is the caller's own mutable list, and delete removes from it directly, so the caller sees
 * the removal. The header positions still index real elements of items, whose fields are read
 * during binding even though the message views are hidden.
 */
class NotificationAdapter(
    context: Context,
    private val items: MutableList<NotificationListModel>,
    private var olderHeaderPosition: Int,
    private var newHeaderPosition: Int,
    private var newCount: Int,
    private val snoozeListener: (Int, String, String, String) -> Unit,
    private val deleteListener: (Int) -> Unit
) : RecyclerSwipeAdapter<NotificationAdapter.NotificationViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_notification_list, parent, false)
        return NotificationViewHolder(view)
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // Holders are recycled, so visibility is reset on every bind; only the Older header hides
        // the bottom view again.
        holder.bottomView.isVisible = true

        if (position == olderHeaderPosition || position == newHeaderPosition) {
            holder.messagesGroup.isVisible = false
            holder.headerView.isVisible = true

            if (position == newHeaderPosition) {
                holder.headerView.text = "New Notifications"
                holder.countView.isVisible = true
                // The count shown is whatever was last passed in, not derived from items.
                holder.countView.text = newCount.toString()
            } else {
                holder.headerView.text = "Older Notifications"
                holder.countView.isVisible = false
                holder.bottomView.isVisible = false
            }

        } else {
            holder.countView.isVisible = false
            holder.headerView.isVisible = false
            holder.messagesGroup.isVisible = true
        }

        // Title rule: a non-empty additional title wins; otherwise the type has underscores
        // replaced and is title-cased, so "PAYMENT_DUE" becomes "Payment Due", and a null type
        // gives an empty title.
        val additional = items[position].additional

        if (additional != null) {
            val title = additional.title
            if (!title.isNullOrEmpty()) {
                holder.titleView.text = title
            } else {
                val type = items[position].type
                holder.titleView.text = type?.replace("_", " ")?.let { toTitleCase(it) } ?: ""
            }
        } else {
            val type = items[position].type
            holder.titleView.text = type?.replace("_", " ")?.let { toTitleCase(it) } ?: ""
        }

        items[position].message?.let { message ->
            holder.descriptionView.text = message
        } ?: run {
            holder.descriptionView.text = ""
        }

        // The lambda's result is Unit, so createdAt is used only when updatedAt is null; an
        // unparsable updatedAt yields null text, which shows as empty.
        items[position].updatedAt?.let { updatedAt ->
            holder.dateTimeView.text = formatDate(updatedAt)
        } ?: items[position].createdAt?.let { createdAt ->
            holder.dateTimeView.text = formatDate(createdAt)
        } ?: run {
            holder.dateTimeView.text = ""
        }

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut)
        holder.swipeLayout.addSwipeListener(NoOpSwipeListener())

        // Header rows are locked so their actions cannot be revealed.
        if (position == olderHeaderPosition || position == newHeaderPosition) {
            holder.swipeLayout.setSwipeEnabled(false)
        } else {
            holder.swipeLayout.setSwipeEnabled(true)
        }

        // The callback runs before removal, so it still sees the item at this position; the range
        // change makes later rows rebind and pick up their shifted positions.
        holder.deleteView.setOnClickListener {
            deleteListener.invoke(position)
            mItemManger.removeShownLayouts(holder.swipeLayout)
            items.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, items.size)
            mItemManger.closeAllItems()
        }

        // The snooze title uses the additional title whenever it is non-null, even if empty; empty
        // titles and descriptions are replaced by runs of spaces, and nothing is sent when the
        // item has no _id.
        holder.snoozeView.setOnClickListener {
            val title = if(items[position].additional?.title == null) items[position].type.let{
                it?.replace("_", " ")?.let { it1 -> toTitleCase(it1) } ?: ""
            } else items[position].additional?.title ?: "    "
            val description = items[position].message ?: "     "
            mItemManger.closeItem(position)
            items[position]._id?.let { snoozeListener.invoke(position, title.ifEmpty { "    " }, description.ifEmpty { "   " }, it) }
        }
    }

    /**
     * Header positions affect how every row binds, so the whole list is redrawn rather than single
     * items.
     */
    fun updateHeaders(olderPos: Int, newPos: Int, count: Int) {
        olderHeaderPosition = olderPos
        newHeaderPosition = newPos
        newCount = count
        notifyDataSetChanged()
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swipeLayout = itemView.findViewById<SwipeLayout>(R.id.swipe)
        val messagesGroup = itemView.findViewById<Group>(R.id.groupMessages)
        val headerView = itemView.findViewById<TextView>(R.id.tvHeader)
        val deleteView = itemView.findViewById<TextView>(R.id.tvDelete)
        val snoozeView = itemView.findViewById<TextView>(R.id.tvSnooze)
        val countView = itemView.findViewById<TextView>(R.id.tvCount)
        val bottomView = itemView.findViewById<View>(R.id.viewBottom)
        val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
        val dateTimeView = itemView.findViewById<TextView>(R.id.tvDateTime)
        val descriptionView = itemView.findViewById<TextView>(R.id.tvDescription)

        init {
            // Row clicks are consumed without any action
            itemView.setOnClickListener(NoOpClickListener())
        }

        class NoOpClickListener : View.OnClickListener {
            override fun onClick(v: View) {}
        }
    }

    class NoOpSwipeListener : SimpleSwipeListener() {
        override fun onClose(layout: SwipeLayout) {
        }
    }
    /**
     * Each run of letters is capitalised on its first letter and lowercased after it, while
     * spaces, digits and punctuation pass through, so "new MESSAGE 2" becomes "New Message 2".
     * CASE_INSENSITIVE lets [a-z] match capitals too.
     */
    fun toTitleCase(capString: String): String {
        val buffer = StringBuffer()

        val p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE)
        val m = p.matcher(capString)

        while (m.find()) {
            // The replacement holds only matched letters, so it contains no '$' or '\' that
            // appendReplacement would treat specially.
            m.appendReplacement(
                buffer,
                m.group(1).uppercase(Locale.getDefault()) + m.group(2).lowercase(Locale.getDefault())
            )
        }
        return m.appendTail(buffer).toString()
    }

    /**
     * Accepts only text with milliseconds and a literal trailing Z, read as UTC; anything else,
     * such as a value without milliseconds, fails to parse and returns null. Success gives day.
     * month.year @ 12-hour time with an AM/PM marker in the device zone.
     */
    fun formatDate(dateString: String): String? {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")

        return try {
            val date = inputFormat.parse(dateString)

            val outputFormat = SimpleDateFormat("dd. MM.yyyy @ hh:mm aa", Locale.getDefault())
            outputFormat.timeZone = TimeZone.getDefault()

            outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
