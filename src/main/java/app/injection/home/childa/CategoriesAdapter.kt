/*
 * Feeds a RecyclerView of category rows in which each position's row type comes from four flags:
 * whether there are last activities, showHeader, showPlaceholder and the position itself.
 * onCreateViewHolder inflates a layout for that type, and onBindViewHolder hands the position to
 * one of three inner holders, which all read the adapter's shared categories list and flags.
 * Header and big-card holders fill text and images from categories[position] and report clicks
 * with the position and image view. The last-activity holder nests a horizontal list built from
 * lastActivities.
 */
package app.injection.home.childa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.injection.home.childd.LastActivityAdapter
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.CategoriesItem
import co.prirovex.mobile.data.model.MyActivitiesList
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Row count equals categories.size, and every header or card bind reads categories[position]. A
 * last-activity row at position 0 therefore takes the slot of categories[0] rather than adding an
 * extra row.
 */
class CategoriesAdapter(
    val prefs: MySharedPref,
    private val clickListener: (index: Any, view: RoundedImageView) -> Unit,
    private val categories: ArrayList<CategoriesItem>,
    isDailyPowerShow: Boolean,
    private var showHeader: Boolean,
    secondaryFlag: Boolean,
    var lastActivities: List<MyActivitiesList>,
    private var profileFragment: CategoriesFragment,
    private var showPlaceholder: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val HEADER_CARD = 0
        const val OTHERS_CARD = 1
        const val DAILY_POWER_UP = 2
        const val LAST_ACTIVITY_CARD = 3

    }

    /**
     * Branches are tried in order, so the first match wins. For example, with showHeader and
     * showPlaceholder both true and two last activities, position 0 is LAST_ACTIVITY_CARD, 1 is
     * HEADER_CARD, 2 is DAILY_POWER_UP and 3 onward is OTHERS_CARD. With the same flags and no
     * last activities, 0 is HEADER_CARD, 1 is DAILY_POWER_UP and the rest are OTHERS_CARD.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // The first row shows the last activities whenever there are any
            position == 0 && lastActivities.isNotEmpty() -> LAST_ACTIVITY_CARD

            // Every clause here requires showPlaceholder to be true. With showPlaceholder false,
            // no position becomes HEADER_CARD.
            position == 0 && !showPlaceholder
                    && lastActivities.isNotEmpty() && showPlaceholder
                    || (!showPlaceholder
                    && position == 0 && lastActivities.isEmpty() && showPlaceholder)
                    || (lastActivities.isEmpty() && showHeader && showPlaceholder && position == 0)
                    || (showHeader && lastActivities.isNotEmpty() && showPlaceholder && position == 1)
                    || (lastActivities.isNotEmpty() && !showHeader && showPlaceholder && position == 0)
                    || (!showHeader && lastActivities.isEmpty() && showPlaceholder && position == 0)
            -> HEADER_CARD

            // With showHeader true, showPlaceholder false and no last activities, position 0 falls
            // through the header clauses and lands here as DAILY_POWER_UP.
            showHeader && position == 2 && lastActivities.isNotEmpty() && showPlaceholder
                    || (showHeader && position == 0 && lastActivities.isEmpty() && !showPlaceholder)
                    || (showHeader && position == 1 && lastActivities.isEmpty()
                    && showPlaceholder)
            -> DAILY_POWER_UP

            else -> OTHERS_CARD
        }
    }

    override fun getItemCount(): Int = categories.size

    /**
     * The cast in each branch relies on onCreateViewHolder having built the matching holder class
     * for the same view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER_CARD, DAILY_POWER_UP -> (holder as CategoryHeaderHolder).bind(position)

            LAST_ACTIVITY_CARD -> (holder as LastActivityHolder).bind(position)

            OTHERS_CARD -> (holder as BigCardHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_CARD, DAILY_POWER_UP -> {
                // Header and daily-power-up rows share one holder class. The flags pick the
                // small-card layout when showHeader and showPlaceholder are both true, and the
                // header layout otherwise. Either layout has to supply the view IDs that
                // CategoryHeaderHolder looks up.
                if (showHeader && showPlaceholder) {
                    val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_small_card_categories, parent, false)
                    CategoryHeaderHolder(v)
                } else {
                    val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_categories_header, parent, false)
                    CategoryHeaderHolder(v)
                }
            }

            LAST_ACTIVITY_CARD -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_last_activity, parent, false
                )

                LastActivityHolder(view)
            }

            else -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_big_card_layout, parent, false)
                BigCardHolder(view)
            }
        }
    }

    /**
     * Binds both HEADER_CARD and DAILY_POWER_UP rows, filling them either from category data or
     * from placeholder resources, depending on position and flags.
     */
    inner class CategoryHeaderHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val rootView = item
        fun bind(position: Int) {
            val animation: Animation = AnimationUtils.loadAnimation(
                rootView.context, R.anim.item_animation_from_bottom
            )
            rootView.startAnimation(animation)

            // This test decides whether real category data is shown, and it differs from
            // getItemViewType. With showHeader and showPlaceholder true and no activities,
            // position 0 is a HEADER_CARD but fails this test, so it takes the placeholder branch.
            // Position 1 passes and shows real data. The last two clauses are the same test.
            if ((showHeader && position == 1) ||
                (lastActivities.isEmpty() && showHeader && position == 0 && !showPlaceholder)
                || (lastActivities.isEmpty() && !showPlaceholder && showHeader && position == 0)
            ) {
                //Set category title
                categories[position].title?.let {
                    itemView.findViewById<TextView>(ViewIds.tvHeaderHeading).text =
                        it.trim()
                }

                //Set category description
                categories[position].description?.let {
                    itemView.findViewById<TextView>(ViewIds.tvDescriptionHeading).text =
                        it.trim()
                }


                // These sizes and colours are set but never reset in the
                // else branch, so a recycled holder can carry them into a header row.
                if (getItemViewType(position) == DAILY_POWER_UP) {

                    itemView.findViewById<TextView>(ViewIds.tvIntroduction).text =
                        itemView.context.getString(R.string.daily_power_up)

                    itemView.findViewById<TextView>(ViewIds.tvIntroduction).setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.white)
                    )

                    itemView.findViewById<TextView>(ViewIds.tvIntroduction).textSize = 18f
                    itemView.findViewById<TextView>(ViewIds.tvIntroduction).maxLines = 2
                    itemView.findViewById<TextView>(ViewIds.tvHeaderHeading).textSize = 12f
                } else {
                    itemView.findViewById<TextView>(ViewIds.tvIntroduction).text = ""
                }

                // The image is loaded only when the category has one. Without an image, the image
                // view keeps whatever it held before.
                categories[position].image?.let {
                    itemView.findViewById<RoundedImageView>(ViewIds.ivImageHeading).loadImageWithOptions(
                        it,
                        getDefaultPlaceholderResId(),
                        getPlaceholderResId(),
                        ImageView.ScaleType.CENTER_CROP,
                        R.color.light_pink
                    )
                }
            } else if (showPlaceholder) {
                // Placeholder text and drawable come from app resources. If neither branch runs,
                // the views keep their previous contents.
                itemView.findViewById<TextView>(ViewIds.tvHeaderHeading).text =
                    itemView.context.resources.getString(R.string.temp_categories_header)

                itemView.findViewById<TextView>(ViewIds.tvDescriptionHeading).text =
                    itemView.context.resources.getString(R.string.temp_categories_desc)

                itemView.findViewById<TextView>(ViewIds.tvIntroduction).text =
                    itemView.context.resources.getString(R.string.temp_categories_title)


                itemView.findViewById<RoundedImageView>(ViewIds.ivImageHeading)
                    .setImageDrawable(itemView.context.resources.getDrawable(R.drawable.temp_categories_header))
            }


            // The transition name is the category id, so the image passed to clickListener can be
            // matched as a shared element in the next screen.
            ViewCompat.setTransitionName(
                itemView.findViewById<RoundedImageView>(ViewIds.ivImageHeading),
                categories[position].id
            )

            //Called if Card is clicked
            rootView.setOnClickListener {
                // The lambda captures position at bind time rather than reading the holder's
                // current adapter position.
                clickListener(
                    position,
                    itemView.findViewById(ViewIds.ivImageHeading)
                )
            }
        }
    }

    /**
     * Stops the slide-in animation started in bind once the row leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    /**
     * Binds OTHERS_CARD rows with title, description, image and transition name from
     * categories[position].
     */
    inner class BigCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val animation: Animation = AnimationUtils.loadAnimation(
                itemView.context, R.anim.item_animation_from_bottom
            )
            itemView.startAnimation(animation)

            // A null title or description sets the text to null, which empties the TextView.
            val getCategories = categories[position]

            itemView.findViewById<TextView>(ViewIds.tvHeader).text = getCategories.title?.trim()

            itemView.findViewById<TextView>(ViewIds.tvDescription).text =
                getCategories.description?.trim()
            getCategories.image?.let {
                itemView.findViewById<RoundedImageView>(ViewIds.ivImage).loadImageWithOptions(
                    it,
                    getDefaultPlaceholderResId(),
                    getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_CROP,
                    R.color.light_pink
                )
            }

            ViewCompat.setTransitionName(
                itemView.findViewById<RoundedImageView>(ViewIds.ivImage),
                getCategories.id
            )
            // As in the header holder, the click sends the position captured at bind time and this
            // row's image view.
            itemView.setOnClickListener(View.OnClickListener {
                clickListener(position, itemView.findViewById(ViewIds.ivImage))
            })
        }
    }


    /**
     * Binds the LAST_ACTIVITY_CARD row. The position argument is not used, because the contents
     * come entirely from lastActivities.
     */
    inner class LastActivityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {

            if (lastActivities.isNotEmpty()) {
                itemView.findViewById<RecyclerView>(ViewIds.rvLastActivity).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.tvLastActivityHeading).visibility =
                    View.VISIBLE
                // A new horizontal layout manager and LastActivityAdapter are created on every
                // bind. The nested adapter receives the current lastActivities list and the
                // fragment.
                val layoutManager = LinearLayoutManager(
                    itemView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                val adapter = LastActivityAdapter(
                    prefs,
                    lastActivities,
                    profileFragment
                )


                itemView.findViewById<RecyclerView>(ViewIds.rvLastActivity).layoutManager = layoutManager
                itemView.findViewById<RecyclerView>(ViewIds.rvLastActivity).adapter = adapter

            } else {
                // When there are no activities, both the list and its heading are hidden with
                // GONE, so the row takes no space.
                itemView.findViewById<RecyclerView>(ViewIds.rvLastActivity).visibility =
                    View.GONE
                itemView.findViewById<TextView>(ViewIds.tvLastActivityHeading).visibility =
                    View.GONE
            }
        }
    }

}
