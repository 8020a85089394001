/*
 * Shows program entries as cards with an image and a name, using the same row layout as the
 * meditation list. A tap opens either the feedback screen or the program's chat channel. The
 * comingFrom value, fixed at construction, decides which for all rows. bindItem fills each
 * recycled row and replaces its click listener.
 */
package app.community.programs.inject

import android.content.Intent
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
import co.prirovex.mobile.data.ProgramListResponseData
import co.prirovex.mobile.view.chat.ChatActivity
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity
import com.makeramen.roundedimageview.RoundedImageView

class ProgramListAdapter(private val comingFrom: String, private val itemList: List<ProgramListResponseData>) : RecyclerView.Adapter<ProgramListAdapter.ProgramViewHolder>() {

    override fun getItemCount(): Int = itemList.size
    override fun onBindViewHolder(viewHolder: ProgramViewHolder, position: Int) = viewHolder.bindItem(itemList[position], position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        return ProgramViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_community_programs, parent, false))
    }

    inner class ProgramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(items: ProgramListResponseData, position: Int) {
            // The placeholder covers both the loading and the failed state of the image.
            itemView.findViewById<RoundedImageView>(ViewIds.ivImage).loadImage(itemList[position].imageFullUrl, placeholderResource = R.drawable.ic_place_holder, errorImageResource = R.drawable.ic_place_holder, scaleType = ImageView.ScaleType.CENTER_CROP)
            if (itemList[position].name != null) {
                itemView.findViewById<TextView>(ViewIds.tvName).text = itemList[position].name
            } else {
                // Clearing the text for a null name stops a recycled row from showing the previous
                // entry's name.
                itemView.findViewById<TextView>(ViewIds.tvName).text = ""
            }
            // Coming from the feedback screen opens feedback for this item, otherwise its chat channel
            itemView.findViewById<ConstraintLayout>(ViewIds.clParent).setOnClickListener {
                // Only the exact value "feedback" opens feedback; every other value opens chat.
                if (comingFrom == "feedback") {
                    // The source tag here is "program", which lets the feedback screen tell
                    // programs from meditations.
                    itemView.context.startActivity(Intent(itemView.context, UserFeedBackActivity::class.java).putExtra("coming_from", "program").putExtra("id", itemList[position]._id))
                } else {
                    // Only null is tested here, so a non-null empty URL still reaches
                    // ChatActivity.
                    if (itemList[position].send_bird_channel_url != null) {
                        itemView.context.startActivity(Intent(itemView.context, ChatActivity::class.java).putExtra("url", itemList[position].send_bird_channel_url).putExtra("name", itemList[position].name))
                    } else {
                        // This message is a literal string rather than a string resource.
                        Toast.makeText(itemView.context, "Send Bird Chat Url is not available", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
