/*
 * Lists how-to-use SOS videos in a RecyclerView, showing each item's thumbnail, title and
 * duration, and opens FullViewVideoPlayer for the tapped item. One click listener is shared by all
 * rows; bind stores the row's position in the view tag, and the listener reads it back to find the
 * item and passes its video, title and the source screen as extras.
 */
package app.injection.howtouse

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.HowToUseSOSResponseResult
import co.prirovex.mobile.view.videoPlayer.FullViewVideoPlayer
import com.makeramen.roundedimageview.RoundedImageView

class HowToUseSOSAdapter(private val sourceScreen: String,
                         val items: List<HowToUseSOSResponseResult>) :
        RecyclerView.Adapter<HowToUseSOSAdapter.HowToUseSOSViewHolder>() {

    // The clicked item's position is stored in the view's tag
    private val onItemClickListener = View.OnClickListener {
        // The tag is converted through toString().toInt(), so it must hold the bound position; the
        // item is looked up in items at click time.
        it.context.startActivity(
                Intent(it.context, FullViewVideoPlayer::class.java)
                        .putExtra("url", items[it.tag.toString().toInt()].video)
                        .putExtra("title", items[it.tag.toString().toInt()].title)
                        .putExtra("coming_from", sourceScreen)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: HowToUseSOSViewHolder, i: Int)
            = viewHolder.bind(items[i], i)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HowToUseSOSViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sos_of_the_day, parent, false)
        return HowToUseSOSViewHolder(view)
    }

    inner class HowToUseSOSViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: HowToUseSOSResponseResult, i: Int) {
            // Each rebind overwrites the tag, keeping it in step with the position the recycled
            // view currently shows.
            itemView.tag = i
            itemView.setOnClickListener(onItemClickListener)
            itemView.findViewById<RoundedImageView>(ViewIds.ivImage)
                    .loadImage(items[i].thumbnail,
                            R.drawable.ic_place_holder,
                            R.drawable.ic_place_holder,
                            ImageView.ScaleType.CENTER_CROP)
            // Null fields set empty text rather than leaving the view untouched, so a recycled row
            // never keeps a previous item's title or time.
            if (item.title != null) {
                itemView.findViewById<TextView>(ViewIds.tvTitle).text = item.title
            } else {
                itemView.findViewById<TextView>(ViewIds.tvTitle).text = ""
            }

            if (item.duration != null) {
                // A duration of 5 gives the text "5 Min".
                val duration = String.format("%s %s", item.duration, "Min")
                itemView.findViewById<TextView>(ViewIds.tvTime).text = duration
            } else {
                itemView.findViewById<TextView>(ViewIds.tvTime).text = ""
            }
        }
    }
}
