/*
 * Shows a list of recent activity entries and opens the matching screen when a row is tapped. Each
 * entry holds a program, a meditation or a tool. onBindViewHolder has the view holder fill in the
 * row's image, title and image transition name, then stores the row position in the view tag and
 * attaches one shared click listener. When a row is tapped, the listener reads that position back,
 * rejects deleted items and checks the subscription and free flags. It then starts the details or
 * player activity, or the subscription screen. Both the binder and the listener test the entry
 * kind in the same order: program, then meditation, then tool.
 */
package app.injection.home.childd

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.MyActivitiesList
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity
import com.makeramen.roundedimageview.RoundedImageView

class LastActivityAdapter(
    val mySharedPref: MySharedPref,
    private val arrayList: List<MyActivitiesList>,
    profileFragment: Fragment
) :
    RecyclerView.Adapter<LastActivityAdapter.LastActivityViewHolder>() {

    /**
     * One listener serves every row, so it learns which entry was tapped only from the view tag
     * that onBindViewHolder sets to the adapter position. toString().toInt() turns that tag back
     * into an index into arrayList.
     */
    private val itemClickListener = View.OnClickListener { v ->
        val position = v.tag.toString().toInt()
        val intent = Intent()
        // Branches are tried in order, so an entry carrying both a program and a meditation opens
        // as a program. An entry with none of the three does nothing on tap.
        when {
            arrayList[position].program != null -> {
                // A deleted program shows a toast and returns before any navigation or
                // subscription check.
                if (arrayList[position].program != null && arrayList[position].program?.status != null && arrayList[position].program?.status == "deleted") {
                    Toast.makeText(
                        v.context,
                        "Program no longer exists!",
                        Toast.LENGTH_LONG
                    ).show()
                    return@OnClickListener
                }

                // isFree != false is true for both true and null, so a missing flag counts as
                // free. For example, isFree = null with no active subscription still opens
                // CategoryProgressNewActivity. Only isFree = false without a subscription goes to
                // the subscription screen.
                if (mySharedPref.isMySubscriptionActive || arrayList[position].program?.isFree != false) {
                    intent.setClass(v.context, CategoryProgressNewActivity::class.java)
                    intent.putExtra("id", arrayList[position].program?.id)
                    intent.putExtra("go_to_button", v.context.getString(R.string.go_to_programs))
                    intent.putExtra(
                        "isImage", arrayList[position].program?.imageFullUrl
                    )
                    // The transition name is read from the tapped row view itself, with an empty
                    // string if it has none. The same name goes into "shared_element" so the
                    // opened screen can match it. The cast needs the row's context to be an
                    // Activity.
                    val elementName = ViewCompat.getTransitionName(v) ?: ""
                    val options: ActivityOptionsCompat? =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            v.context as Activity,
                            v,
                            elementName
                        )
                    intent.putExtra(
                        "shared_element",
                        elementName
                    )
                    v.context.startActivity(intent, options?.toBundle())
                } else {
                    v.context.startActivity(
                        Intent(
                            v.context,
                            NewSubscriptionActivity::class.java
                        ).putExtra("coming_from", "Home")
                    )
                }
            }
            // Meditations use the same deleted and free rules as programs but start the player
            // with no shared-element transition.
            arrayList[position].meditation != null -> {
                if (arrayList[position].meditation != null && arrayList[position].meditation?.status != null && arrayList[position].meditation?.status == "deleted") {
                    Toast.makeText(
                        v.context,
                        "Meditation no longer exists!",
                        Toast.LENGTH_LONG
                    ).show()
                    return@OnClickListener
                }
                if (mySharedPref.isMySubscriptionActive || arrayList[position].meditation?.isFree != false) {
                    intent.setClass(v.context, PlayerMainActivity::class.java)
                    intent.putExtra("meditation_id", arrayList[position].meditation?.id)
                    intent.putExtra("coming_from", "meditations")
                    intent.putExtra(
                        "background_image",
                        arrayList[position].meditation?.imageFullUrl
                    )
                    v.context.startActivity(intent)
                } else {
                    v.context.startActivity(
                        Intent(
                            v.context,
                            NewSubscriptionActivity::class.java
                        ).putExtra("coming_from", "Home")
                    )
                }
            }
            arrayList[position].tool != null -> {


                if (arrayList[position].tool != null && arrayList[position].tool?.status != null && arrayList[position].tool?.status == "deleted") {
                    Toast.makeText(v.context, "Tool no longer exists!", Toast.LENGTH_LONG).show()
                    return@OnClickListener
                }
                // This is the program and meditation rule written as an early exit: the
                // subscription screen opens only when the user is not subscribed and isFree is
                // exactly false. A null isFree falls through to the tool screen.
                if (!mySharedPref.isMySubscriptionActive && arrayList[position].tool?.isFree == false) {
                    v.context.startActivity(
                        Intent(
                            v.context,
                            NewSubscriptionActivity::class.java
                        ).putExtra("coming_from", "Home")
                    )
                    return@OnClickListener
                }
                // The cast needs the row's context to be a FragmentActivity, because
                // startActivityFromFragment below is a FragmentActivity method.
                val toolDetailsFragmentActivity = v.context as FragmentActivity
                intent.setClass(v.context, ToolDetailsActivity::class.java)
                intent.putExtra("toolsId", arrayList[position].tool?.id)
                intent.putExtra(
                    "isImage", arrayList[position].tool?.imageFullUrl
                )
                // The image is looked up inside the tapped row. Its transition name was set in
                // bind to the tool id, which makes it the shared element for the animation.
                val image = v.findViewById<RoundedImageView>(ViewIds.ivImage)
                if (image != null) {
                    val elementName = ViewCompat.getTransitionName(image) ?: ""

                    val options: ActivityOptionsCompat? =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            toolDetailsFragmentActivity,
                            image,
                            elementName
                        )
                    intent.putExtra(
                        "shared_element",
                        elementName
                    )
                    // Starting through profileFragment with request code 11 sends the result of
                    // ToolDetailsActivity back to that fragment rather than to the activity.
                    toolDetailsFragmentActivity.startActivityFromFragment(
                        profileFragment,
                        intent, 11, options?.toBundle()
                    )
                } else {

                    // Without the image, the tool screen opens with no animation and no request
                    // code, so no result comes back to the fragment.
                    toolDetailsFragmentActivity.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastActivityViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.child_last_activity, parent, false)
        return LastActivityViewHolder(view)
    }

    override fun onBindViewHolder(holder: LastActivityViewHolder, position: Int) {
        // Recycled rows carry the previous entry's title, image and tag, so bind and the tag
        // assignment must run on every call.
        holder.bind(arrayList[position], position)

        // Stores the current position for the click listener. It is refreshed on each bind because
        // a recycled view may now show a different position.
        holder.itemView.tag = position
        //set click listener to card
        holder.itemView.setOnClickListener(itemClickListener)

    }


    inner class LastActivityViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(items: MyActivitiesList, pos: Int) {
            // Every branch assigns id. The final else covers tools and also entries with all three
            // null, where the image URL and id are null and the heading is cleared.
            val id: String?

            if (items.program != null) {

                itemView.findViewById<RoundedImageView>(ViewIds.ivImage).loadImageWithOptions(
                    items.program?.imageFullUrl,
                            getDefaultPlaceholderResId(),
                    getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_CROP,
                    R.color.light_pink
                )
                // A null name sets the heading to empty text instead of leaving the recycled row's
                // old title in place.
                items.program?.name?.let {
                    itemView.findViewById<TextView>(ViewIds.tvHeading).text = it
                } ?: run {
                    itemView.findViewById<TextView>(ViewIds.tvHeading).text = ""

                }

                id = items.program?.id

            } else if (items.meditation != null) {

                itemView.findViewById<RoundedImageView>(ViewIds.ivImage).loadImageWithOptions(
                    items.meditation?.imageFullUrl,
                            getDefaultPlaceholderResId(),
                    getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_CROP,
                    R.color.light_pink
                )
                items.meditation?.name?.let {
                    itemView.findViewById<TextView>(ViewIds.tvHeading).text = it
                } ?: run {
                    itemView.findViewById<TextView>(ViewIds.tvHeading).text = ""
                }

                id = items.meditation?.id

            } else {

                itemView.findViewById<RoundedImageView>(ViewIds.ivImage).loadImageWithOptions(
                    items.tool?.imageFullUrl,
                            getDefaultPlaceholderResId(),
                    getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_CROP,
                    R.color.light_pink
                )
                items.tool?.name?.let {
                    itemView.findViewById<TextView>(ViewIds.tvHeading).text = it
                } ?: run {
                    itemView.findViewById<TextView>(ViewIds.tvHeading).text = ""
                }

                id = items.tool?.id

            }
            // The image's transition name becomes the entry id, which can be null. The tool branch
            // of the click listener reads this name back for the shared-element animation.
            ViewCompat.setTransitionName(
                itemView.findViewById<RoundedImageView>(ViewIds.ivImage), id
            )

        }


    }
}
