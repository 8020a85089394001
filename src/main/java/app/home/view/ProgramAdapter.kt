/*
 * Binds a list of HomeInterest items into lockable grid cells and routes taps. The lock is decided
 * at bind time from the item's free flag and the subscription and guest flags in MySharedPref. The
 * tap handler then reads the lock icon's visibility to choose between a redirect screen and
 * CategoryProgressNewActivity. For unlocked items, the fragment's quickStartMode or
 * manageStressMode adds extras and sets MySOSApplication flags before launch, then the fragment's
 * stress views are hidden.
 */
package app.home.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.HomeInterest
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import com.bumptech.glide.Glide

/**
 * results is read by position, so it must not change without notifying the adapter.
 */
class ProgramAdapter(
    val fragment: HomeFragment,
    private val results: List<HomeInterest>,
    val mySharedPref: MySharedPref
) :
    RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder>() {

    /**
     * Looks up each child view once per holder, so binding only sets values.
     */
    inner class ProgramViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headingView: TextView = itemView.findViewById(R.id.tvHeading)
        val subHeadingView: TextView = itemView.findViewById(R.id.tvSubHeading)
        val imageView: ImageView = itemView.findViewById(R.id.ivImage)
        val overlayView: ImageView = itemView.findViewById(R.id.ivImageOverlay)
        val lockView: ImageView = itemView.findViewById(R.id.ivImageLock)
        val parentLayout: ConstraintLayout = itemView.findViewById(R.id.clParent)
    }

    override fun getItemCount(): Int {
        return results.size
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val item = results[position]
        // The item name fills both the heading and the subheading.
        holder.headingView.text=item.name
        holder.subHeadingView.text=item.name

        // Falls back to the full URL when there is no image
        item.image?.let { Glide.with(holder.imageView).load(it).into(holder.imageView) }
            ?: Glide.with(holder.imageView).load(item.imageFullUrl).into(holder.imageView)

        // Example: a paid item with no active subscription shows the overlay and the lock, while a
        // free item, or any item while subscribed, hides both. Because this is set on bind, a
        // change in subscription state appears only after the rows are rebound.
        if (item.isFree || mySharedPref.isMySubscriptionActive) {
            holder.overlayView.visibility = View.GONE
            holder.lockView.visibility = View.GONE
        } else {
            holder.overlayView.visibility = View.VISIBLE
            holder.lockView.visibility = View.VISIBLE
        }

        // Guests see no lock even on paid items, which overrides the check above, so with this
        // binding a guest tap takes the unlocked path.
        if (mySharedPref.isGuestUser) {
            holder.overlayView.visibility = View.GONE
            holder.lockView.visibility = View.GONE
        }

        holder.parentLayout.setOnClickListener {
            // The lock icon's visibility, as set at bind time, is the only test for a locked cell.
            if (holder.lockView.visibility == View.VISIBLE) {
                if (mySharedPref.isGuestUser) {
                    holder.itemView.context.startActivity(
                        Intent(
                            holder.itemView.context,
                            IntroActivity::class.java
                        ).putExtra("coming_from", "HOME")
                    )
                } else {
                    holder.itemView.context.startActivity(
                        Intent(holder.itemView.context, NewSubscriptionActivity::class.java)
                    )
                }
            } else {
                val intent =
                    Intent(holder.itemView.context, CategoryProgressNewActivity::class.java)
                intent.putExtra("title", item.name)
                intent.putExtra("isImage", item.image)
                intent.putExtra("id", item.id)
                intent.putExtra("home", "home")

                // quickStartMode is checked first, so if both modes are set, only the quick-start
                // extras are added.
                if (fragment.quickStartMode) {
                    MySOSApplication.sceneLoaded = true
                    intent.putExtra("udpate", "QuickStart")

                    // For guests only the first cell plays. For example, position 0 gets no extra
                    // and position 3 gets dont_play.
                    if (mySharedPref.isGuestUser && position != 0)
                        intent.putExtra("dont_play", "dont_play")

                } else if (fragment.manageStressMode) {
                    MySOSApplication.backgroundVideo = true
                    intent.putExtra("udpate", "just_for_you")
                    intent.putExtra("coming_from", "just_for_you")
                    intent.putExtra("Opened HomeScreen", "")

                    if (mySharedPref.isGuestUser && position != 0)
                        intent.putExtra("dont_play", "dont_play")

                    if (mySharedPref.isGuestUser) {
                    }
                }
                holder.itemView.context.startActivity(intent)
                // Stress views are hidden only on this unlocked path, not after a redirect to the
                // subscription or intro screen.
                fragment.hideStressViews()
            }
        }


    }

    /**
     * attachToRoot is false because RecyclerView attaches the inflated view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        return ProgramViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.child_program_grid_lockable,
                    parent,
                    false
                )
        )
    }
}
