/*
 * Shows one program page. It decodes the program from the "data" JSON argument, fills the image,
 * heading and description, and sets a lock icon from the subscription state. Image-loading events
 * change the image's scale type, but only for this page's own URL. The lock visibility set in
 * onViewCreated is what onClick later reads to choose among ignoring the tap, opening the
 * subscription screen, or opening the program progress screen with a shared-element transition.
 */
package app.category.details.item

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import app.injection.base.BaseFragment
import app.resources.ViewIds
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import co.prirovex.mobile.data.model.MeditationsItem
import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView

class CategoryItemFragment : BaseFragment(), View.OnClickListener {

    /**
     * Stays empty unless the decoded program has an id; it is also the image's transition name and
     * the "id" extra.
     */
    private var programId = ""
    private var program: MeditationsItem? = null
    /**
     * Set only when the program has an image; it selects which ImageLoadingStateEvent applies here
     * and is sent as the "isImage" extra.
     */
    private var imageUrl: String? = null

    /**
     * Must be assigned before onViewCreated or onClick runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mySharedPref: MySharedPref

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_category_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "data" argument nothing is bound, not even the forward click listener.
        arguments?.getString("data")?.let {
            requireView().findViewById<ImageView>(ViewIds.ivForward).setOnClickListener(this)
            program = Gson().fromJson(it, MeditationsItem::class.java)
            program?.id?.let {
                programId = it
                ViewCompat.setTransitionName(view.findViewById<RoundedImageView>(ViewIds.ivImage), programId)
            }
            program?.image?.let {
                requireView().findViewById<RoundedImageView>(ViewIds.ivImage).loadImage(
                    it, getDefaultPlaceholderResId(), getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP
                )
                imageUrl = it
            }
            requireView().findViewById<TextView>(ViewIds.tvHeading).text = program?.name
            requireView().findViewById<TextView>(ViewIds.tvDescription).text = program?.description

            // Lock rule: with no subscription the program is always locked. With a subscription,
            // only a custom-package CategoryProgramListingActivity locks programs whose
            // isInActiveCustomPackage is false; a null flag stays unlocked.
            if(mySharedPref.isMySubscriptionActive) {
                requireView().findViewById<ImageView>(ViewIds.ivLock).visibility = View.GONE
                if(activity is CategoryProgramListingActivity){
                    if((activity as CategoryProgramListingActivity).isCustomPackage){
                        // Show lock if the program is not in the active custom package
                        if(program?.isInActiveCustomPackage == false){
                            requireView().findViewById<ImageView>(ViewIds.ivLock).visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                requireView().findViewById<ImageView>(ViewIds.ivLock).visibility = View.VISIBLE
            }
        }
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        if (event is ImageLoadingStateEvent) {
            imageUrl?.let {
                // A loaded image uses CENTER_INSIDE; a failed load returns to CENTER_CROP, the
                // scale passed at bind time.
                if (event.imageUrl.contentEquals(it)) {
                    if (event.hasImageLoaded) {
                        requireView().findViewById<RoundedImageView>(ViewIds.ivImage).scaleType =
                            ImageView.ScaleType.CENTER_INSIDE
                    } else {
                        requireView().findViewById<RoundedImageView>(ViewIds.ivImage).scaleType =
                            ImageView.ScaleType.CENTER_CROP
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        activity?.let {
            // A visible lock together with an active subscription can only come from the
            // custom-package rule, so the tap is ignored; without a subscription it opens the
            // subscription screen.
            if(requireView().findViewById<ImageView>(ViewIds.ivLock).visibility == View.VISIBLE){
                if(mySharedPref.isMySubscriptionActive){
                    return
                }
                startActivity(Intent(
                    context, NewSubscriptionActivity::class.java
                ))
                return
            }

            val intent = Intent(it, CategoryProgressNewActivity::class.java)
            intent.putExtra("id", programId)
            imageUrl?.let {
                intent.putExtra("isImage", it)
            }
            intent.putExtra("redirect_to", CategoryProgramListingActivity::class.java.simpleName)
            val parent = view.parent
            // Requires the clicked view's parent to be a ConstraintLayout that holds the program
            // image; otherwise the cast fails.
            val iv = (parent as? ConstraintLayout)?.findViewById<RoundedImageView>(ViewIds.ivImage) as ImageView
            // The extra carries the image's transition name, which is the program id from
            // onViewCreated or an empty string if none was set, while the animation itself uses
            // the fixed name "images".
            val sharedElement = ViewCompat.getTransitionName(iv) ?: ""
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it, iv, "images")
            intent.putExtra("shared_element", sharedElement)
            // request code for the program progress screen
            activity?.startActivityFromFragment(this, intent, 10, options.toBundle())
        }
    }
}
