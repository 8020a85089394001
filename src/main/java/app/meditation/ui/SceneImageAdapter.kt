/*
 * Shows downloaded scene previews and keeps one selected index in the adapter, which every bind
 * reads. A tap or selectScene stores the new index, reports it to the listener and rebinds the
 * whole list, so the old selection shrinks back and the new one gains its border. updateSelection
 * does the same without calling the listener. Each bind takes the image path or the thumbnail
 * depending on the item type, and loads a local file when the path is under a player folder.
 */
package app.meditation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.SceneDownloadedModel
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File

/**
 * selectedIndex may start outside 0 to size-1, and then no row is drawn as selected.
 */
class SceneImageAdapter(
    val listOfFiles: List<SceneDownloadedModel>,
    var selectedIndex: Int,
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<SceneImageAdapter.SceneViewHolder>() {

    override fun getItemCount(): Int = listOfFiles.size

    override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
        holder.bindScene(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder =
        SceneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.child_scene_image, parent, false))

    inner class SceneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindScene(position: Int) {
            // Example: with selectedIndex 2, row 2 is drawn at full size with a 4-unit border and
            // every other row at 0.8 scale with no border. Both branches set all three values
            // because holders are recycled.
            if (position == selectedIndex) {
                itemView.findViewById<RoundedImageView>(ViewIds.ivScene).borderWidth = 4F
                itemView.scaleX = 1F
                itemView.scaleY = 1F
            } else {
                itemView.findViewById<RoundedImageView>(ViewIds.ivScene).borderWidth = 0F
                itemView.scaleX = 0.8F
                itemView.scaleY = 0.8F
            }
            val item = listOfFiles[position]
            // Image items need a non-null filePath and all other items a non-null thumbnail,
            // because the !! below throws on null.
            if (item.type == "isImage") {
                itemView.findViewById<ImageView>(ViewIds.ivScene).visibility = View.VISIBLE
                val file = item.filePath
                // Paths under player_image/ are opened as files with every ".temp" removed, so
                // x/player_image/a.jpg.temp becomes x/player_image/a.jpg. Other paths are passed
                // to loadImage as strings.
                if (file!!.contains("player_image/")) {
                    itemView.findViewById<RoundedImageView>(ViewIds.ivScene).loadImage(
                            File(file.replace(".temp", "")), getDefaultPlaceholderResId(), getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP
                    )
                } else {
                    itemView.findViewById<RoundedImageView>(ViewIds.ivScene).loadImage(
                            file, getDefaultPlaceholderResId(), getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP
                    )
                }
            } else {
                itemView.findViewById<ImageView>(ViewIds.ivScene).visibility = View.VISIBLE
                val file = item.thumbnail
                if (file!!.contains("player_thumbnail/")) {
                    itemView.findViewById<RoundedImageView>(ViewIds.ivScene).loadImage(
                            File(file.replace(".temp", "")), getDefaultPlaceholderResId(), getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP
                    )
                } else {
                    itemView.findViewById<RoundedImageView>(ViewIds.ivScene).loadImage(
                            file, getDefaultPlaceholderResId(), getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP
                    )
                }
            }
            // The tag is rewritten on each bind, so the holder's single listener reports the row
            // the holder shows now, not the first row it showed.
            itemView.tag = position
            itemView.setOnClickListener(clickListener)
        }

        val clickListener: View.OnClickListener = View.OnClickListener {
            val position = itemView.tag as Int
            selectedIndex = position
            listener(position)
            notifyDataSetChanged()
        }
    }

    fun selectScene(position: Int) {
        selectedIndex = position
        listener(position)
        notifyDataSetChanged()
    }

    fun updateSelection(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }
}
