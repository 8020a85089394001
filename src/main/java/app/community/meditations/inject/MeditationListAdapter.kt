/*
 * Shows meditation entries as cards with an image and a name, and routes a tap on a card to either
 * the feedback screen or the entry's chat channel. The comingFrom string, fixed at construction,
 * picks the route for every row. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder passes the row's position to bindItem. bindItem then fills the row and attaches
 * its click listener.
 */
package app.community.meditations.inject

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MeditationListResponseData
import co.prirovex.mobile.view.chat.ChatActivity
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity
import com.makeramen.roundedimageview.RoundedImageView

/**
 * itemList is only read, never changed, so getItemCount and every lookup by position index into
 * the same list the adapter was given.
 */
class MeditationListAdapter(private val comingFrom: String, private val itemList: List<MeditationListResponseData>) : RecyclerView.Adapter<MeditationListAdapter.MeditationViewHolder>() {

    override fun getItemCount(): Int = itemList.size
    override fun onBindViewHolder(viewHolder: MeditationViewHolder, position: Int) = viewHolder.bindItem(itemList[position], position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeditationViewHolder {
        return MeditationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_community_programs, parent, false))
    }

    inner class MeditationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every field is read through itemList[position], which holds the same element
         * onBindViewHolder passes in as items.
         */
        fun bindItem(items: MeditationListResponseData, position: Int) {
            // The placeholder is shown both while the image loads and when it fails, and
            // CENTER_CROP fills the rounded frame without distortion.
            itemView.findViewById<RoundedImageView>(ViewIds.ivImage).loadImage(itemList[position].imageFullUrl, placeholderResource = R.drawable.ic_place_holder, errorImageResource = R.drawable.ic_place_holder, scaleType = ImageView.ScaleType.CENTER_CROP)
            if (itemList[position].name != null) {
                itemView.findViewById<TextView>(ViewIds.tvName).text = itemList[position].name
            } else {
                // Holders are recycled, so a null name must clear the text explicitly, or the row
                // would keep the name of whatever it showed before.
                itemView.findViewById<TextView>(ViewIds.tvName).text = ""
            }
            // Coming from the feedback screen opens feedback for this item, otherwise its chat channel
            itemView.findViewById<ConstraintLayout>(ViewIds.clParent).setOnClickListener {
                // Only the exact string "feedback" takes this branch; any other value, including
                // an empty one, goes to the chat branch.
                if (comingFrom == "feedback") {
                    // The feedback screen gets "meditation" as its source tag plus the entry's
                    // _id, so it can tell meditation feedback from program feedback.
                    itemView.context.startActivity(Intent(itemView.context, UserFeedBackActivity::class.java).putExtra("coming_from", "meditation").putExtra("id", itemList[position]._id))
                } else {
                    // A null URL and an empty URL both end in the same toast, so ChatActivity only
                    // ever starts with a non-empty channel URL.
                    if (itemList[position].send_bird_channel_url != null) {
                        if (TextUtils.isEmpty(itemList[position].send_bird_channel_url)) {
                            Toast.makeText(itemView.context, itemView.context.getString(R.string.senb_bird_not_available), Toast.LENGTH_LONG).show()
                        } else {
                            // The entry's name goes along with the URL, so the chat screen can
                            // label the channel.
                            itemView.context.startActivity(Intent(itemView.context, ChatActivity::class.java).putExtra("url", itemList[position].send_bird_channel_url).putExtra("name", itemList[position].name))
                        }
                    } else {
                        Toast.makeText(itemView.context, itemView.context.getString(R.string.senb_bird_not_available), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
