/*
 * Shows one tappable card per feedback category, with each card's look and destination chosen by
 * its position in the list. The adapter holds a list of count strings. Each bound row gets the
 * text "<count> Feedbacks" plus a title, gradient background and image for its category. Tapping a
 * card opens that category's community activity with the extra "coming_from" set to "feedback".
 * Positions 0, 1 and 2 map to meditation, programs and tools. Rows past index 2 get only the text
 * and a click listener that does nothing.
 */
package app.community.hub.list.inject

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import co.prirovex.mobile.R
import co.prirovex.mobile.view.community.communityMeditations.CommunityMeditationsActivity
import co.prirovex.mobile.view.community.communityPrograms.CommunityProgramsActivity
import co.prirovex.mobile.view.community.communityTools.CommunityToolsActivity

/**
 * Each entry of itemList is a count string, and its index picks the category. The caller must
 * order the list as meditation, programs, tools.
 */
class FeedbackAdapter(val itemList: List<String>) : RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder>() {

    /**
     * There is one card per count string.
     */
    override fun getItemCount(): Int {
        return itemList.size
    }

    @Override
    override fun onBindViewHolder(viewHolder: FeedbackViewHolder, i: Int) {
        // The position is passed along because bind uses it, not the item, to choose the text
        // source, the styling and the tap target.
        viewHolder.bind(itemList[i], i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_community, parent, false)
        return FeedbackViewHolder(view)
    }

    inner class FeedbackViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The row text comes from itemList[position], so the items argument has no effect on what
         * is shown. For example, with itemList ["12","5","3"], binding position 1 shows "5
         * Feedbacks", the programs title, the aqua gradient and the programs image, and a tap
         * opens CommunityProgramsActivity.
         */
        fun bind(items: String, position: Int) {
            val tvDescription : TextView = itemView.findViewById(ViewIds.tvDescription)

            // A count that arrived as an empty string shows as " Feedbacks".
            tvDescription.text = itemList[position]+" Feedbacks"

            // The listener is set again on every bind, so a recycled row opens the category of its
            // current position.
            itemView.setOnClickListener {
                // Any position other than 0, 1 or 2 yields null, so such a tap does nothing.
                val intent = when(position) {
                    0 -> Intent(itemView.context, CommunityMeditationsActivity::class.java).putExtra("coming_from", "feedback")
                    1 -> Intent(itemView.context, CommunityProgramsActivity::class.java).putExtra("coming_from", "feedback")
                    2 -> Intent(itemView.context, CommunityToolsActivity::class.java).putExtra("coming_from", "feedback")
                    else -> null
                }
                intent?.let { itemView.context.startActivity(it) }
            }

            // There is no else branch. A row at position 3 or higher keeps the background, title
            // and image it last had, either from the inflated layout or from an earlier bind of
            // the recycled view.
            when(position) {
                0 -> {
                    val conLayParent : ConstraintLayout = itemView.findViewById(ViewIds.clParent)
                    val tvTitle : TextView = itemView.findViewById(ViewIds.tvTitle)
                    val ivImage : ImageView = itemView.findViewById(ViewIds.ivImage)
                    // The meditation card uses the dark maroon gradient.
                    conLayParent.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_gradient_meditation_dark_maroon)
                    tvTitle.text = itemView.context.getString(R.string.meditation)
                    ivImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_big_meditation))
                }
                1 -> {
                    val conLayParent : ConstraintLayout = itemView.findViewById(ViewIds.clParent)
                    val tvTitle : TextView = itemView.findViewById(ViewIds.tvTitle)
                    val ivImage : ImageView = itemView.findViewById(ViewIds.ivImage)
                    conLayParent.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_gradient_delete_aqua)
                    tvTitle.text = itemView.context.getString(R.string.programs)
                    ivImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_big_programs))
                }
                2 -> {
                    val conLayParent : ConstraintLayout = itemView.findViewById(ViewIds.clParent)
                    val tvTitle : TextView = itemView.findViewById(ViewIds.tvTitle)
                    val ivImage : ImageView = itemView.findViewById(ViewIds.ivImage)
                    // The tools card reuses the gradient drawable named for subscription
                    // management.
                    conLayParent.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_gradient_manage_subscription)
                    tvTitle.text = itemView.context.getString(R.string.tools)
                    ivImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_big_tools))
                }
            }
        }
    }

}
