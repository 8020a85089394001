/*
 * Binds meditation items to grid cells and decides what a tap on each cell opens. Each bind sets
 * the lock and special badges, loads the image, and writes the name and a duration label. It then
 * stores the adapter position in the cell's tag for the shared click listener to read back. Both
 * binding and clicking read the subscription flag on mySharedPref at that moment and the
 * custom-package switch fixed at construction. itemList backs every index and is changed in place
 * only through replaceItems.
 */
package app.injection.home.childc.childcg

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.MeditationList
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import com.makeramen.roundedimageview.RoundedImageView

/**
 * customPackagesEnabled turns on the per-item isInActiveCustomPackage checks in both the lock
 * badge and the click routing.
 */
class MeditationChildRecyclerAdapter(
    val mySharedPref: MySharedPref,
    val itemList: MutableList<MeditationList>,
    val customPackagesEnabled: Boolean
) :
    RecyclerView.Adapter<MeditationChildRecyclerAdapter.MeditationItemViewHolder>() {

    /**
     * One listener serves all cells; the position comes from the tag written in bind, so it stays
     * correct only while the tags match the current itemList.
     */
    private val itemClickListener = View.OnClickListener { v ->
        val position = v.tag.toString().toInt()
        // Items marked deleted only show a toast, whatever the subscription state.
        if (itemList[position].status != null && itemList[position].status.equals("deleted"))
        {
            Toast.makeText(v.context, "Meditation no longer exists!", Toast.LENGTH_LONG).show()
        } else {
            if (mySharedPref.isMySubscriptionActive) {
                // A subscriber tapping an item flagged false for the active custom package opens
                // the player only if the item is free; otherwise nothing happens. A null flag
                // counts as inside the package.
                if (customPackagesEnabled && itemList[position].isInActiveCustomPackage != null && !itemList[position].isInActiveCustomPackage!!)
                {
                    if(itemList[position].isFree)
                    {
                        val intent = Intent(v.context, PlayerMainActivity::class.java)
                        intent.putExtra("meditation_id", itemList[position].id)
                        intent.putExtra("coming_from", "meditations")
                        intent.putExtra("background_image", itemList[position].imageFullUrl)
                        v.context.startActivity(intent)
                    }
                }else {
                    // Subscribers otherwise reach the player for any item, passing the id, the
                    // origin marker and the image URL as extras.
                    val intent = Intent(v.context, PlayerMainActivity::class.java)
                    intent.putExtra("coming_from", "meditations")
                    intent.putExtra("meditation_id", itemList[position].id)
                    intent.putExtra("background_image", itemList[position].imageFullUrl)
                    v.context.startActivity(intent)
                }
            } else {
                // Without a subscription, free items play and every other item leads to the
                // subscription screen.
                if (itemList[position].isFree) {
                    val intent = Intent(v.context, PlayerMainActivity::class.java)
                    intent.putExtra("meditation_id", itemList[position].id)
                    intent.putExtra("coming_from", "meditations")
                    intent.putExtra("background_image", itemList[position].imageFullUrl)
                    v.context.startActivity(intent)
                } else {
                    val intent = Intent(v.context, NewSubscriptionActivity::class.java)
                    v.context.startActivity(intent)
                }
            }
        }
    }

    inner class MeditationItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(meditation: MeditationList, position: Int) {
            // Free items never show the lock. For subscribers the lock shows only when custom
            // packages are enabled and the item's package flag is false; without a subscription
            // and with custom packages off, every non-free item is locked.
            if (meditation.isFree) {
                itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.GONE
            } else {
                if (mySharedPref.isMySubscriptionActive) {
                    itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.GONE
                    if (customPackagesEnabled && meditation.isInActiveCustomPackage != null) {
                        if (!meditation.isInActiveCustomPackage!!) {
                            itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.VISIBLE
                        }else {
                            itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.GONE
                        }
                    }
                } else {
                    if(customPackagesEnabled)
                    {
                        if (meditation.isInActiveCustomPackage != null) {
                            if (!meditation.isInActiveCustomPackage!!) {
                                itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.VISIBLE
                            }else {
                                itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.GONE
                            }
                        }
                    }else {
                        itemView.findViewById<ImageView>(ViewIds.ivLock).visibility = View.VISIBLE
                    }
                }
            }

            // The badge shows only for the whisper_series category; every other case hides it
            // explicitly so a recycled cell doesn't keep an earlier badge.
            if(meditation.specialCategory != null)
            {
                if(meditation.specialCategory?.contentEquals("whisper_series") == true)
                {
                    itemView.findViewById<ImageView>(ViewIds.ivSpecial).visibility = View.VISIBLE
                }else {
                    itemView.findViewById<ImageView>(ViewIds.ivSpecial).visibility = View.GONE
                }
            }else {
                itemView.findViewById<ImageView>(ViewIds.ivSpecial).visibility = View.GONE
            }

            val imageView = itemView.findViewById<RoundedImageView>(ViewIds.ivImage)
            // Placeholders come from the shared helpers; the image is center-cropped over a light
            // pink background.
            imageView.loadImageWithOptions(
                meditation.imageFullUrl,
                getDefaultPlaceholderResId(),
                getPlaceholderResId(),
                scaleType = ImageView.ScaleType.CENTER_CROP,
                backgroundResId = R.color.light_pink,
                isReplaceTransformation = false
            )

            if (meditation.name != null) {
                itemView.findViewById<TextView>(ViewIds.tvHeader).text = meditation.name
            }

            if(meditation.audioDuration != null)
            {
                // audioDuration is read as seconds. Example: 300 s gives 5.0 minutes and "5
                // Minutes", 500 s gives 8.33 and "7 Minutes", while 530 s gives 8.83, which falls
                // between the ranges and is shown as "8 Minutes".
                val durationSeconds = meditation.audioDuration!!.toFloat()
                val minutesPassed = durationSeconds / (60).toFloat()

                if(durationSeconds < 60)
                {
                    // toInt truncates, so 59.9 seconds reads "59 seconds".
                    itemView.findViewById<TextView>(ViewIds.tvDescription).text = java.lang.String.format("%s %s", durationSeconds.toInt().toString(), "seconds")
                }else if(durationSeconds < 3600)
                {
                    // durations close to the standard lengths get their nominal label
                    if(minutesPassed >= 4.15 && minutesPassed <= 6.15)
                    {
                        itemView.findViewById<TextView>(ViewIds.tvDescription).text = "5 Minutes"
                    }else if(minutesPassed >= 6.16 && minutesPassed <= 8.45)
                    {
                        itemView.findViewById<TextView>(ViewIds.tvDescription).text = "7 Minutes"
                    }else if(minutesPassed >= 9.3 && minutesPassed <= 12.3)
                    {
                        itemView.findViewById<TextView>(ViewIds.tvDescription).text = "11 Minutes"
                    }else {
                        // Outside the rounded ranges the minutes are truncated, e.g. 14.9 becomes
                        // "14 Minutes".
                        itemView.findViewById<TextView>(ViewIds.tvDescription).text = "${minutesPassed.toInt()} Minutes"
                    }
                }
            }

            itemView.tag = position
            itemView.setOnClickListener(itemClickListener)
        }
    }

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeditationItemViewHolder {
        return MeditationItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_meditation_child,
                parent,
                false
            )
        )
    }

    /**
     * Passes the adapter position so bind can store it in the cell tag.
     */
    override fun onBindViewHolder(viewHolder: MeditationItemViewHolder, position: Int) {
        viewHolder.bind(itemList[position], position)
    }

    /**
     * Clears and refills the owned list in place and rebinds every cell through
     * notifyDataSetChanged, which also rewrites each cell's position tag.
     */
    fun replaceItems(itemList: List<MeditationList>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

}
