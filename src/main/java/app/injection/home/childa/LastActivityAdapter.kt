/*
 * Shows a list of recent activity entries in a RecyclerView; each entry carries a program, a
 * meditation or a tool, checked in that order. onBindViewHolder has the holder fill in the time,
 * image, heading and image transition name, then stores the position in the row's tag and attaches
 * one shared click listener. That listener reads the tag back and blocks deleted items with a
 * toast. It sends non-subscribers to the subscription screen for items not marked free, and
 * otherwise opens the matching detail or player screen. Meditation and tool clicks are then
 * tracked as a Last Activity event, while program clicks return before tracking.
 */
package app.injection.home.childa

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
import app.util.AppUtility
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.MyActivitiesList
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity
import com.makeramen.roundedimageview.RoundedImageView
import org.json.JSONObject

/**
 * layoutType 1 inflates the child_last_activity_home row, and any other value inflates
 * child_last_activity_home_horizontal. arrayList is indexed by position both when binding and on
 * click.
 */
class LastActivityAdapter(
    val mySharedPref: MySharedPref,
    val utility: AppUtility,
    private val arrayList: MutableList<MyActivitiesList>,
    profileFragment: Fragment,
    private var layoutType: Int
) :
    RecyclerView.Adapter<LastActivityAdapter.LastActivityHolder>() {

    inner class LastActivityHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View

        init {
           rootView = view
        }

        /**
         * Only the first non-null of program, meditation and tool is shown. If all three are null,
         * the last branch runs with a null tool: the image gets a null URL, the heading is blank
         * and the transition name is null.
         */
        fun bind(items: MyActivitiesList, i: Int) {
            if (items.activityAt != null) {
                val timeStamp = items.activityAt!!
                // utility.formatRelativeDateTime turns the stored timestamp into relative time
                // text.
                val timeRemaining = utility.formatRelativeDateTime(timeStamp!!)
                itemView.findViewById<TextView>(ViewIds.tvTime).setText(timeRemaining)
            }
            if (items.program != null) {
                itemView.findViewById<RoundedImageView>(ViewIds.ivImage).loadImageWithOptions(
                    items.program?.imageFullUrl,
                    getDefaultPlaceholderResId(),
                    getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_CROP, R.color.light_pink, false
                )
                // A null name sets an empty heading instead of skipping the update.
                if (items.program?.name != null) {
                    itemView.findViewById<TextView>(ViewIds.tvHeading)
                        .setText(items.program?.name)

                } else {
                    itemView.findViewById<TextView>(ViewIds.tvHeading)
                        .setText("")

                }
                // The image's transition name is the program id. On click, the program branch
                // reads the transition name of the clicked row view rather than this image.
                ViewCompat.setTransitionName(itemView.findViewById<RoundedImageView>(ViewIds.ivImage), items.program?.id)
            } else if (items.meditation != null) {
                itemView.findViewById<RoundedImageView>(ViewIds.ivImage).loadImageWithOptions(
                    items.meditation?.imageFullUrl,
                    getDefaultPlaceholderResId(),
                    getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_CROP, R.color.light_pink, false
                )
                if (items.meditation?.name != null) {
                    itemView.findViewById<TextView>(ViewIds.tvHeading)
                        .setText(items.meditation?.name)
                } else {
                    itemView.findViewById<TextView>(ViewIds.tvHeading)
                        .setText("")
                }
                ViewCompat.setTransitionName(itemView.findViewById<RoundedImageView>(ViewIds.ivImage), items.meditation?.id)
            } else {
                itemView.findViewById<RoundedImageView>(ViewIds.ivImage).loadImageWithOptions(
                    items.tool?.imageFullUrl,
                    getDefaultPlaceholderResId(),
                    getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_CROP, R.color.light_pink, false
                )
                if (items.tool?.name != null) {

                    itemView.findViewById<TextView>(ViewIds.tvHeading)
                        .setText(items.tool?.name)
                } else {
                    itemView.findViewById<TextView>(ViewIds.tvHeading)
                        .setText("")
                }
                ViewCompat.setTransitionName(itemView.findViewById<RoundedImageView>(ViewIds.ivImage), items.tool?.id)
            }
        }


    }


    /**
     * One listener instance serves every row and identifies the row only through the tag set in
     * onBindViewHolder.
     */
    private val itemClickListener: View.OnClickListener

    init {
        itemClickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                // onBindViewHolder sets the tag before the listener, so every clickable row
                // carries its last bound position as an Int.
                val position = Integer.parseInt(view.tag.toString())
                val intent = Intent()
                // Analytics payload. Each branch adds its own type; if no branch matches, only
                // user_id, platform and id are sent.
                val data = JSONObject()
                data.put("user_id", mySharedPref.userId)
                data.put("platform", "android")
                data.put("id", arrayList[position]._id)
                if (arrayList[position].program != null) {
                    data.put("type", "program")

                    // Checks run in a fixed order. A deleted item shows a toast and stops. Then,
                    // without an active subscription, an item with isFree == false opens
                    // NewSubscriptionActivity and stops. A null isFree does not equal false, so it
                    // is treated like a free item.
                    if (arrayList[position].program?.status == "deleted") {
                        Toast.makeText(
                            view.context,
                            "Program no longer exists!",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        return
                    }
                    if (!mySharedPref.isMySubscriptionActive) {
                        if (arrayList[position].program?.isFree == false) {
                            view.context.startActivity(
                                Intent(
                                    view.context,
                                    NewSubscriptionActivity::class.java
                                )
                                    .putExtra("coming_from", "Home")
                            )
                            return
                        }
                    }
                    intent.setClass(view.context, CategoryProgressNewActivity::class.java)
                    // The extras give CategoryProgressNewActivity the program id, name and image
                    // URL, plus the go-to-programs label.
                    intent.putExtra("id", arrayList[position].program?.id)
                    intent.putExtra("title", arrayList[position].program?.name)
                    intent.putExtra("go_to_button", view.context.getString(R.string.go_to_programs))
                    intent.putExtra("isImage", arrayList[position].program?.imageFullUrl)
                    // Both MySOSApplication flags are cleared before each program launch.
                    MySOSApplication.sceneLoaded = false
                    MySOSApplication.backgroundVideo = false
                    // Falls back to an empty string when the clicked row view has no transition
                    // name.
                    val transitionName = ViewCompat.getTransitionName(view) ?:""
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(view.context as Activity, view, transitionName)
                    intent.putExtra("shared_element", transitionName)
                    view.context.startActivity(intent)
                    // Programs are not reported to the "Last Activity" event
                    return
                } else if (arrayList[position].meditation != null) {

                    data.put("type", "meditation")

                    // Same order as for programs, deleted check first and then the subscription
                    // check, with a meditation-specific message.
                    if (arrayList[position].meditation?.status == "deleted") {
                        Toast.makeText(
                            view.context,
                            "Meditation no longer exists!",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        return
                    }
                    if (!mySharedPref.isMySubscriptionActive) {
                        if (arrayList[position].meditation?.isFree == false) {
                            view.context.startActivity(
                                Intent(
                                    view.context,
                                    NewSubscriptionActivity::class.java
                                )
                                    .putExtra("coming_from", "Home")
                            )
                            return
                        }
                    }

                    // The player is told it was opened from meditations and should go back to
                    // home, and it gets the image URL as its background.
                    val intent = Intent(view.context, PlayerMainActivity::class.java)
                    intent.putExtra("meditation_id", arrayList[position].meditation?.id)
                    intent.putExtra(
                        "coming_from",
                        "meditations"
                    )
                    intent.putExtra("back", "home")
                    intent.putExtra("background_image",arrayList[position].meditation?.imageFullUrl)
                    view.context.startActivity(intent)

                } else if (arrayList[position].tool != null) {

                    data.put("type", "tool")

                    if (arrayList[position].tool?.status == "deleted") {
                        Toast.makeText(
                            view.context,
                            "Tool no longer exists!",
                            Toast.LENGTH_LONG
                        )
                            .show()
                        return
                    }
                    if (!mySharedPref.isMySubscriptionActive) {
                        if (arrayList[position].tool?.isFree == false) {
                            view.context.startActivity(
                                Intent(
                                    view.context,
                                    NewSubscriptionActivity::class.java
                                )
                                    .putExtra("coming_from", "Home")
                            )
                            return
                        }
                    }

                    // The cast fails if the row's context is not a FragmentActivity.
                    val activity = (view.context as FragmentActivity)
                    val intent = Intent(view.context, ToolDetailsActivity::class.java)
                    intent.putExtra("toolsId", arrayList[position]?.tool?.id)
                    intent.putExtra("isImage",arrayList[position].tool?.imageFullUrl)
                    // Looks up the image inside the clicked row. If it is found, its transition
                    // name (the tool id set in bind, or empty) is passed as shared_element;
                    // otherwise the tool screen opens without that extra.
                    val rootView = view.findViewById<RoundedImageView>(ViewIds.ivImage)
                    if (rootView != null){
                        val transitionName = ViewCompat.getTransitionName(rootView)  ?:""
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, rootView, transitionName)
                        intent.putExtra("shared_element", transitionName)
                        activity.startActivity(intent)
                    }else{
                        activity.startActivity(intent)
                    }

                }
                // Reached by meditation and tool clicks, and by rows with none of the three set.
                // Every earlier return skips tracking.
                MySOSApplication.mixPanel.track("Last Activity", data)

            }
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * The view type i is not used; only layoutType decides which layout is inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): LastActivityHolder {
        var itemView: View? = null

        if (layoutType == 1) {
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.child_last_activity_home, parent, false)
        } else {
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.child_last_activity_home_horizontal, parent, false)
        }


        return LastActivityHolder(itemView)
    }

    override fun onBindViewHolder(holder: LastActivityHolder, i: Int) {
        holder.bind(arrayList[i], i)
        // The tag is rewritten on every bind, so a recycled row view always reports its current
        // position to the click listener.
        holder.itemView.tag = i
        holder.itemView.setOnClickListener(itemClickListener)
    }

    /**
     * Only calls the superclass; no per-row cleanup happens when a row leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: LastActivityHolder) {
        super.onViewDetachedFromWindow(holder)

    }

}
