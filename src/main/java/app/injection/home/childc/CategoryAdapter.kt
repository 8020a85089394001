/*
 * Shows meditation categories as list rows and opens a category's listing screen when a row is
 * tapped. onCreateViewHolder inflates each row, and onBindViewHolder passes the category at that
 * position to the holder's bind. bind starts an entry animation, loads the image, paints a colour
 * gradient chosen by the category name, and fills in the header and description. bind also stores
 * the position in the row's tag and attaches one shared click listener, which reads that tag back
 * to find the category and start MediationListingActivity with its id.
 */
package app.injection.home.childc

import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.CategoriesList
import co.prirovex.mobile.view.home.meditation_listing.MediationListingActivity

import kotlinx.android.synthetic.main.item_new_meditation_child.view.*

class CategoryAdapter(
    activity: MeditationFragment,
    mySharedPref: MySharedPref,
    itemList: List<CategoriesList>
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    // Every count, bind and click lookup reads this list. The tags set in bind are indexes into
    // it, so they stay correct only while its order is unchanged.
    private val categories: List<CategoriesList> = itemList

    // Inflated with attachToRoot false, because the RecyclerView adds the row itself. Every view
    // type gets the same layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_new_meditation_child, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount() = categories.size

    // Used by the click listener to turn the position stored in a view's tag back into a category.
    fun getItems(): List<CategoriesList> {
        return categories
    }

    // bind starts an animation on every bind, and clearing it here keeps it from still running
    // when a scrolled-off row is reused.
    override fun onViewDetachedFromWindow(holder: CategoryViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    // Each call runs bind in full, so a reused row replays its animation and gets its tag
    // refreshed with the new position.
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position], position)
    }

    // The item's tag holds its position in the list
    private val clickListener = View.OnClickListener { v ->
        val index = v.tag.toString().toInt()
        // Categories with a null id do nothing on tap. The name and image URL are added only when
        // non-empty, so the receiving screen sees those extras as absent rather than blank.
        val id = getItems().get(index).id
        if (id != null) {
            val intent = Intent(v.context, MediationListingActivity::class.java)
            intent.putExtra("meditation_id", id)
            if (!TextUtils.isEmpty(getItems().get(index).name))
                intent.putExtra("name", getItems().get(index).name)
            if (!TextUtils.isEmpty(getItems().get(index).imageFullUrl))
                intent.putExtra("isImage", getItems().get(index).imageFullUrl)
            v.context.startActivity(intent)
        }
    }

    // Declared inner so bind can reach the adapter's shared clickListener.
    inner class CategoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * position is the adapter position at bind time and is used only as the click tag.
         */
        fun bind(items: CategoriesList, position: Int) {
            // A new animation is loaded and started on every bind, so rows animate in each time
            // they are rebound, not only when first shown.
            var animation =
                AnimationUtils.loadAnimation(itemView.context, R.anim.item_animation_from_bottom)
            itemView.startAnimation(animation)
            // Loads imageFullUrl with the two placeholder resources, centre-cropped, with
            // light_pink as the last option. loadImageWithOptions decides what each argument does.
            itemView.ivImage.loadImageWithOptions(
                items.imageFullUrl,
                getDefaultPlaceholderResId(),
                getPlaceholderResId(),
                ImageView.ScaleType.CENTER_CROP,
                R.color.light_pink
            )

            // The match below lowercases the name, so "Forgiveness" and "FORGIVENESS" both hit the
            // forgiveness case. Any name that does not equal one of these labels after lowercasing
            // falls to the black else case.
            val name = items.name
            if (name != null) {
                var gradient: Drawable? = null
                val color1: Int
                val color2: Int

                // Each category gets a gradient from the transparent to the opaque variant of its colour
                when (name.toLowerCase()) {
                    "stress relief and inspiration" -> {
                        try {
                            // Each pair shares the same RGB bits and differs only in the alpha
                            // byte: the 0xFF value is opaque, and the value written without alpha
                            // has alpha 0, so it is fully transparent. Kotlin reads 0xFF002A30 as
                            // a Long, so toInt keeps the low 32 bits as a negative Int.
                            color1 = 0xFF002A30.toInt()
                            color2 = 0x002A30
                            // With TOP_BOTTOM the first array entry is drawn at the top, so vLine1
                            // is clear at the top and solid at the bottom.
                            gradient = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(color2, color1)
                            )

                            gradient.cornerRadius = 0f
                            // When the name is non-null, the gradient replaces whatever background
                            // a reused row had, so it does not keep the previous category's
                            // gradient.
                            itemView.vLine1.setBackgroundDrawable(gradient)

                        } catch (e: Exception) {
                            // A failure only prints the stack trace, and vLine1 keeps whatever
                            // background it had before.
                            e.printStackTrace()
                        }
                    }
                    "energizing mind/body activities" -> {
                        try {
                            color1 = 0xFF00301F.toInt()
                            color2 = 0x00301F
                            gradient = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(color2, color1)
                            )

                            gradient.cornerRadius = 0f
                            itemView.vLine1.setBackgroundDrawable(gradient)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "relax & deep sleep" -> {
                        try {
                            color1 = 0xFF110030.toInt()
                            color2 = 0x110030
                            gradient = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(color2, color1)
                            )

                            gradient.cornerRadius = 0f
                            itemView.vLine1.setBackgroundDrawable(gradient)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "self-care & cleanse" -> {
                        try {
                            color1 = 0xFF001E30.toInt()
                            color2 = 0x001E30
                            gradient = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(color2, color1)
                            )

                            gradient.cornerRadius = 0f
                            itemView.vLine1.setBackgroundDrawable(gradient)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "forgiveness" -> {
                        try {
                            color1 = 0xFF775200.toInt()
                            color2 = 0x775200
                            gradient = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(color2, color1)
                            )

                            gradient.cornerRadius = 0f
                            itemView.vLine1.setBackgroundDrawable(gradient)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "emergency sos; calming anxiety" -> {
                        try {
                            color1 = 0xFF300A03.toInt()
                            color2 = 0x300A03
                            gradient = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(color2, color1)
                            )

                            gradient.cornerRadius = 0f
                            itemView.vLine1.setBackgroundDrawable(gradient)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "empowering words & prayers" -> {
                        try {
                            color1 = 0xFF302100.toInt()
                            color2 = 0x302100
                            gradient = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(color2, color1)
                            )

                            gradient.cornerRadius = 0f
                            itemView.vLine1.setBackgroundDrawable(gradient)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "whisper collection; asmr" -> {
                        try {
                            color1 = 0xFF300914.toInt()
                            color2 = 0x300914
                            gradient = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(color2, color1)
                            )

                            gradient.cornerRadius = 0f
                            itemView.vLine1.setBackgroundDrawable(gradient)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "soothing and therapeutic" -> {
                        try {
                            color1 = 0xFF300E0D.toInt()
                            color2 = 0x300E0D
                            gradient = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(color2, color1)
                            )

                            gradient.cornerRadius = 0f
                            itemView.vLine1.setBackgroundDrawable(gradient)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        // Any other name, including an empty one, gets the black fade.
                        try {
                            color1 = 0xFF000000.toInt()
                            // 0x000000 is black with alpha 0, so this fades from clear to solid
                            // black.
                            color2 = 0x000000
                            gradient = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(color2, color1)
                            )

                            gradient.cornerRadius = 0f
                            itemView.vLine1.setBackgroundDrawable(gradient)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                itemView.tvHeader.text = items.name
            } else {
                // Set to empty text rather than left alone, so a reused row does not show the
                // previous category's header.
                itemView.tvHeader.text = ""
            }
            if (items.description != null) {
                itemView.tvDescription.text = items.description
            } else {
                // Cleared for the same reason as the header.
                itemView.tvDescription.text = ""
            }
            // Rewritten on every bind, so a recycled row reports its current position to
            // clickListener.
            itemView.tag = position
            // One listener instance is shared by every row, and it tells rows apart only by the
            // tag.
            itemView.setOnClickListener(clickListener)



        }
    }
}
