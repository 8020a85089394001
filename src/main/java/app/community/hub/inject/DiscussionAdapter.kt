/*
 * Shows three community categories as cards and opens the matching screen on tap. The list passed
 * in holds only each card's count text, so the row position alone decides the category: index 0
 * must be meditation, 1 programs and 2 tools. onBindViewHolder passes each holder its position.
 * bind then fills the card and sets a click listener that starts the category's activity with a
 * coming_from extra of discussion.
 */
package app.community.hub.inject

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
 * itemList holds one display string per row. Its size sets the row count, but only positions 0 to
 * 2 get styling and a click target.
 */
class DiscussionAdapter(val itemList: List<String>) :
    RecyclerView.Adapter<DiscussionAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(items: String, position: Int) {
            // The count gets a groups suffix, so an entry of 12 reads as 12 groups and an empty
            // entry reads as a space followed by groups.
            itemView.findViewById<TextView>(ViewIds.tvDescription).text = "${itemList[position]} groups"

            // Handle click event
            itemView.setOnClickListener {
                // The listener captures the bound position. Positions 0 to 2 each map to one
                // activity, and any other position yields a null intent.
                val intent: Intent? = when (position) {
                    0 -> Intent(
                        itemView.context,
                        CommunityMeditationsActivity::class.java
                    ).putExtra("coming_from", "discussion")

                    1 -> Intent(itemView.context, CommunityProgramsActivity::class.java).putExtra(
                        "coming_from",
                        "discussion")

                    2 -> Intent(itemView.context, CommunityToolsActivity::class.java).putExtra(
                        "coming_from",
                        "discussion")

                    else -> null
                }
                // With a null intent the tap does nothing and no activity is started.
                intent?.let {
                    itemView.context.startActivity(it)
                }
            }

            // Background, title and icon follow the same position order as the click targets
            // above, so the two when blocks must stay in step.
            when (position) {
                0 -> {
                    itemView.findViewById<ConstraintLayout>(ViewIds.clParent).background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_gradient_meditation_dark_maroon)
                    itemView.findViewById<TextView>(ViewIds.tvTitle).text = itemView.context.getString(R.string.meditation)
                    itemView.findViewById<ImageView>(ViewIds.ivImage).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_big_meditation))
                }
                1 -> {
                    itemView.findViewById<ConstraintLayout>(ViewIds.clParent).background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_gradient_delete_aqua)
                    itemView.findViewById<TextView>(ViewIds.tvTitle).text = itemView.context.getString(R.string.programs)
                    itemView.findViewById<ImageView>(ViewIds.ivImage).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_big_programs))
                }
                2 -> {
                    itemView.findViewById<ConstraintLayout>(ViewIds.clParent).background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_gradient_manage_subscription)
                    itemView.findViewById<TextView>(ViewIds.tvTitle).text = itemView.context.getString(R.string.tools)
                    itemView.findViewById<ImageView>(ViewIds.ivImage).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_big_tools))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // Passing attachToRoot false lets the RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_community, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: CategoryViewHolder, position: Int) {
        viewHolder.bind(itemList[position], position)
    }

    override fun getItemCount(): Int = itemList.size
}
