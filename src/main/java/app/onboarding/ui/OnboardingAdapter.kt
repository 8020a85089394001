/*
 * Shows a fixed three-page onboarding carousel in a RecyclerView, where each page takes its
 * heading, description and background image from arrays indexed by adapter position. Binding sets
 * the texts and starts slide animations on them, with a slower variant on the first page. It then
 * loads the page's background drawable, and the adapter slides the whole item in from the left.
 * Holders are marked non-recyclable after each bind, so a page's view is not handed to another
 * position.
 */
package app.onboarding.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils.loadAnimation

import androidx.recyclerview.widget.RecyclerView

import app.util.loadResourceImage

import com.bumptech.glide.Glide

import co.prirovex.mobile.R

import kotlinx.android.synthetic.main.item_onboarding.view.*

class OnboardingAdapter: RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {

    // titleIds, descriptionIds and imageIds are index-aligned by page: position 1 reads
    // onboarding_title_2, onboarding_description_2 and ic_onboarding_second.
    private val titleIds = arrayOf(
        R.string.onboarding_title_1,
        R.string.onboarding_title_2,
        R.string.onboarding_title_3
    )
    private val descriptionIds = arrayOf(
        R.string.onboarding_description_1,
        R.string.onboarding_description_2,
        R.string.onboarding_description_3
    )
    private val imageIds = arrayOf(
        R.drawable.ic_onboarding_first,
        R.drawable.ic_onboarding_second,
        R.drawable.ic_onboarding_third
    )

    // Index-aligned with the pages in the same way, giving the compressed drawable for each page;
    // it is public so code outside the adapter can read it.
    val fullSizedWallpaperIds = arrayOf(
        R.drawable.ic_onboarding_first_compressed,
        R.drawable.ic_onboarding_second_compressed,
        R.drawable.ic_onboarding_third_compressed
    )

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        holder.bind(position)
        startEntryAnimation(holder.itemView, position)
        // A holder that is not recyclable is kept by RecyclerView rather than pooled and rebound
        // to another page while its animations are set.
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding, parent, false)
        return OnboardingViewHolder(view)
    }

    // Every page gets the same push_left_in animation; position does not change which animation is
    // used.
    private fun startEntryAnimation(view: View, position: Int) {
        view.startAnimation(
            loadAnimation(view.context, R.anim.push_left_in)
        )
    }

    override fun getItemCount(): Int {
        // Hard-coded to 3, which must stay equal to the array lengths above, or bind indexes past
        // the end and throws ArrayIndexOutOfBoundsException.
        return 3
    }


    inner class OnboardingViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int) = with(itemView){
            val ctx = context
            tvHeading.text = ctx.getString(titleIds[position])
            tvDescription.text = ctx.getString(descriptionIds[position])

            // Only the first page uses slide_text_animation for both texts; pages 1 and 2 use the
            // fast variant.
            if (position == 0) {
                tvHeading.startAnimation(
                    loadAnimation(
                        view.context,
                        R.anim.slide_text_animation
                    )
                )
                tvDescription.startAnimation(
                    loadAnimation(
                        view.context,
                        R.anim.slide_text_animation
                    )
                )
            } else {
                tvHeading.startAnimation(
                    loadAnimation(
                        view.context,
                        R.anim.slide_text_fast_animation
                    )
                )
                tvDescription.startAnimation(
                    loadAnimation(
                        view.context,
                        R.anim.slide_text_fast_animation
                    )
                )
            }

            // The Glide request below loads the same drawable into the same ImageView.
            ivBackgroundImage.loadResourceImage(imageIds[position])

            val requestBuilder = Glide.with(ctx)
                .load(imageIds[position])

            //reduce Image Size to Low Resolution
            requestBuilder.thumbnail(0.5f)

            requestBuilder.into(ivBackgroundImage)
        }
    }
}
