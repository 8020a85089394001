/*
 * Shows chat channels in a drag-enabled RecyclerView list and opens a chat screen when a row is
 * tapped. Each bound row stores its position as a tag on clParent. The shared itemClickListener
 * parses the clicked view's tag as a position to find the channel and start ChatActivity with its
 * url and name. The channels list is passed to DragRecyclerAdapter as well, and addChannels
 * appends to it and redraws every row.
 */
package app.ui.home

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.drag.recycler.DragRecyclerAdapter
import app.drag.recycler.DragViewHolder
import app.resources.ViewIds
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.ChannelDataModel
import co.prirovex.mobile.view.chat.ChatActivity
import com.makeramen.roundedimageview.RoundedImageView

class ChannelsAdapter(context: Context, val channels: MutableList<ChannelDataModel>) :
    DragRecyclerAdapter(context, channels) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // super runs first so DragRecyclerAdapter's own binding happens before the row content is
        // set.
        super.onBindViewHolder(holder, position)
        (holder as ChannelViewHolder).bind(channels[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chat_channels, parent, false)
        // Every row uses the same layout and holder type regardless of viewType.
        return ChannelViewHolder(view)
    }

    fun addChannels(channels: List<ChannelDataModel>) {
        // notifyDataSetChanged rebinds all rows, not only the appended ones.
        this.channels.addAll(channels)
        notifyDataSetChanged()
    }

    inner class ChannelViewHolder(view: View) : DragViewHolder(view) {

        fun bind(item: ChannelDataModel, pos: Int) {
            // The position is stored as the tag and read back by the click listener
            itemView.findViewById<ConstraintLayout>(ViewIds.clParent).tag = pos
            itemView.setOnClickListener(itemClickListener)
            // TextUtils.isEmpty is true for null as well as "", so a missing name shows blank
            // text.
            if (!TextUtils.isEmpty(channels[pos].name))
                itemView.findViewById<TextView>(ViewIds.tvName).text = channels[pos].name
            else itemView.findViewById<TextView>(ViewIds.tvName).text = ""
            // For example userCount "12" shows "12 Members", while a null or empty count shows "0
            // Members".
            if (!TextUtils.isEmpty(channels[pos].userCount))
                itemView.findViewById<TextView>(ViewIds.tvRetry).text =
                    channels[pos].userCount + " Members"
            else itemView.findViewById<TextView>(ViewIds.tvRetry).text = "0 Members"
            // Loads the channel image center-cropped, passing ic_place_holder for both drawable
            // arguments.
            itemView.findViewById<RoundedImageView>(ViewIds.ivImage)
                .loadImage(
                    channels[pos].image,
                    R.drawable.ic_place_holder,
                    R.drawable.ic_place_holder,
                    ImageView.ScaleType.CENTER_CROP
                )
        }
    }

    /**
     * One listener serves all rows; view.tag.toString().toInt() throws NumberFormatException if
     * the tag is missing or not an integer.
     */
    private val itemClickListener = View.OnClickListener { view ->
        val position = view.tag.toString().toInt()
        // Rows without a url do nothing on tap.
        if (!TextUtils.isEmpty(channels[position].url))
            view.context.startActivity(
                Intent(view.context, ChatActivity::class.java)
                    .putExtra("url", channels[position].url)
                    .putExtra("name", channels[position].name)
            )
    }
}
