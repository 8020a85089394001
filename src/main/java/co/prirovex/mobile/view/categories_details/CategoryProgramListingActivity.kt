package co.prirovex.mobile.view.categories_details

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.injection.base.BaseActivity
import app.category.details.CategoryListView
import app.category.details.CategoryPresenter
import app.category.details.ProgramPagerAdapter as CategoryProgramListingFragmentAdapter
import app.category.details.item.CategoryItemFragment as CategoryProgramDetailsFragment
import app.util.BlurHelper
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.event.DisplayCategoriesProgramListingEvent
import co.prirovex.mobile.data.event.DisplayHomeCategoriesFragmentEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import co.prirovex.mobile.data.model.CategoryProgramListResult
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.MeditationsItem
import co.prirovex.mobile.view.home.HomeScreenActivity
import com.makeramen.roundedimageview.RoundedDrawable
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.android.synthetic.main.fragment_base_category_details.*
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * Lists the programs of one category in a ViewPager. The category id comes from the "id" extra or
 * from a DisplayCategoriesProgramListingEvent.
 */
class CategoryProgramListingActivity : BaseActivity(), CategoryListView {

    lateinit var presenter: CategoryPresenter

    /**
     * An empty id means no category was given, and onStart then redirects to the home screen.
     */
    var categoryId: String = ""
        private set
    private var imageExtra: String = ""
    private var headerImageUrl: String? = null
    private var hasCustomPackage: Boolean = false

    val isCustomPackage: Boolean
        get() = hasCustomPackage

    /**
     * This method is called when the programs of a category were loaded successfully.
     * @param result CategoryProgramListResult with the programs and details of a category.
     */
    override fun showCategoryPrograms(result: CategoryProgramListResult?) {

        // Ensure the view is not in finishing state
        if (isFinishing) {
            return
        }

        // Hide the no internet view
        clInternet.visibility = View.GONE

        // Ensure that result is not null
        if (result == null) {

            return
        }

        // Check if there's an active custom package
        val isActiveCustomPackage = result.isActiveCustomPackage
        // A null flag keeps the previous value of hasCustomPackage instead of clearing it.
        if (isActiveCustomPackage != null) {

            hasCustomPackage = isActiveCustomPackage
        }

        // We move "inActiveCustomPackage" programs at last
        val newList = ArrayList<MeditationsItem>()

        // Retrieve list of meditations
        val meditations = result.programs

        // Ensure the meditations are not null
        if (meditations != null) {

            // Now check if meditations is empty
            if (meditations.isEmpty()) {

                // Display the message to user
                showSuccessToast(getString(R.string.no_programs_found))

                // Finish
                finish()

                return
            }

            // Set background image aka header image
            headerImageUrl = meditations[0].image

            // Check if we have custom package
            if (hasCustomPackage) {

                // First we add the packages that are in active custom packages
                for (item in meditations) {

                    // Items whose flag is null are added by neither loop, so with a custom package
                    // they drop out of newList entirely.
                    val inActiveCustomPackage = item.isInActiveCustomPackage
                    if (inActiveCustomPackage != null) {

                        if (inActiveCustomPackage) {
                            newList.add(item)
                        }
                    }
                }

                // Now add the rest
                for (item in meditations) {

                    val inActiveCustomPackage = item.isInActiveCustomPackage
                    if (inActiveCustomPackage != null) {

                        if (!inActiveCustomPackage) {
                            newList.add(item)
                        }
                    }
                }
            } else {

                // Add everything
                newList.addAll(meditations)
            }

            // Make sure the ViewPager is visible
            vpPager.visibility = View.VISIBLE

            // Update the adapter to display the items
            val programPagerAdapter: CategoryProgramListingFragmentAdapter
            // A new adapter and an updated existing one both take the reordered list.
            if (vpPager.adapter == null) {

                // Initialise a new pager adapter
                programPagerAdapter = CategoryProgramListingFragmentAdapter(this.supportFragmentManager, newList)
                vpPager.adapter = programPagerAdapter
            } else {

                // Just update the existing one
                programPagerAdapter = vpPager.adapter as CategoryProgramListingFragmentAdapter
                programPagerAdapter.programs = newList
                programPagerAdapter.notifyDataSetChanged()
            }

            // Now set limit
            vpPager.offscreenPageLimit = programPagerAdapter.count

            // Assign ViewPager to the dot indicator
            dotsIndicator.setViewPager(vpPager)

            // update counter as we loaded first page automatically
            tvCount.text = String.format(Locale.getDefault(), "%d of %d", 1, programPagerAdapter.count)

            // Scroll the pager ot start
            vpPager.currentItem = 0
        }

        // Get the category details
        val category = result.category
        if (category != null) {

            // Set the title
            tvTitle.text = category.title?.let { toTitleCase(it) }

            // Called only when a category came back, after its title has been set.
            HomeScreenActivity.onCategoryLoaded()
        }

        // Make sure the UI components are visible
        ivBackground.visibility = View.VISIBLE
        tvTitle.visibility = View.VISIBLE
        vpPager.visibility = View.VISIBLE
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showErrorMessage(resId: Int) {
        showSuccessToast(getString(resId))
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrorsAsToast(errorResponse)
    }

    fun onClick(view: View) {

        // Handle view clicks here
        when (view.id) {

            R.id.ivBack -> {
                onBackPressed()
            }

            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The title extra is shown at once so the header has text before the network result
        // arrives.
        setContentView(R.layout.fragment_base_category_details)

        // Handle Intent
        val intent = intent

        // Ensure the intent is not null
        if (intent != null) {

            // Get category title from the intent
            val categoryTitle: String? = intent.getStringExtra("title")

            // Ensure extra is not null
            if (categoryTitle != null) {

                // Now process
                tvTitle.text = toTitleCase(categoryTitle)
            }

            // Get the id of the category
            val id: String? = intent.getStringExtra("id")

            // Ensure the id is not null
            if (id != null) {

                categoryId = id
            }

            // Get the image url
            val imageUrl: String? = intent.getStringExtra("isImage")

            // Ensure we have image url available
            if (imageUrl != null) {

                imageExtra = imageUrl

                // Load the image
                ivBackground.loadImage(
                        url = imageUrl,
                        placeholderResource = getDefaultPlaceholderResId(),
                        errorImageResource = getPlaceholderResId(),
                        scaleType = ImageView.ScaleType.CENTER_CROP)
            }
        }

        // Posted so that childCount is read after the pager's first layout pass.
        vpPager.post {

            tvCount.text =
                    String.format(Locale.getDefault(), "%d of %d", 1, vpPager.childCount)
        }

        // Ensure we can Swipe on the ViewPager
        vpPager.setPagingEnabled(true)

        // Set a page change listener on the ViewPager
        vpPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                // update counter
                tvCount.text =
                        String.format(Locale.getDefault(), "%d of %d", position + 1, vpPager.childCount)

                // get background image
                val pagerAdapter = vpPager?.adapter
                if (pagerAdapter != null) {

                    val programAdapter = pagerAdapter as CategoryProgramListingFragmentAdapter
                    // instantiateItem returns the existing fragment for an already created page.
                    // The cast assumes that every page is a CategoryProgramDetailsFragment.
                    val fragment = programAdapter.instantiateItem(vpPager, position) as CategoryProgramDetailsFragment

                    // get image drawable
                    val imageDrawable = fragment.view?.findViewById<RoundedImageView>(R.id.ivImage)?.drawable

                    // check that it is a rounded drawable
                    if (imageDrawable is RoundedDrawable) {

                        //now load blurred image
                        val bitmap = imageDrawable.sourceBitmap

                        if (bitmap != null) {

                            ivBackground.setImageBitmap(BlurHelper.blurBitmap(this@CategoryProgramListingActivity, bitmap))
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        btNoInternetRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.loadCategoryPrograms(categoryId)
            }

        })
    }

    override fun onStart() {
        super.onStart()

        // Attach CategoryPresenter
        presenter.attachView(this)

        // Loads only when no adapter exists yet, so returning to the screen does not refetch. The
        // retry button and the category events always reload.
        if (categoryId.isNotEmpty()) {

            // Make a call to load category details
            if (vpPager.adapter == null) {

                presenter.loadCategoryPrograms(categoryId)
            }
        } else {

            // Redirect to Home Screen
            val intent = Intent()
            intent.setClass(this, HomeScreenActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing home instance instead of stacking a new
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {

        // You should call detachView when you don't need presenter anymore
        // E.g. when Activity is destroyed or stopped
        presenter.detachView()
        super.onDestroy()
    }

    override fun onEventReceived(event: Event) {

        // Super call
        super.onEventReceived(event)

        // This blurs the intent image once it has loaded into ivBackground. It assumes
        // ivBackground currently holds a BitmapDrawable, and any other drawable makes the cast
        // throw.
        if (event is ImageLoadingStateEvent) {

            // Ensure the event has image url && hasImageLoaded is true
            if (imageExtra.isNotBlank()) {

                val eventImageUrl: String = event.imageUrl
                if (imageExtra.contentEquals(eventImageUrl) && event.hasImageLoaded) {

                    // Get loaded image bitmap
                    val bitmap: Bitmap = (ivBackground.drawable as BitmapDrawable).bitmap

                    // Check when width and height is larger than 0
                    if (bitmap.width > 0 && bitmap.height > 0) {

                        // Finally pass bitmap to blur the bitmap
                        ivBackground.setImageBitmap(
                                BlurHelper.blurBitmap(this, bitmap))
                    }
                }
            }
        }

        // Check if event carries some new category id
        if (event is DisplayCategoriesProgramListingEvent) {

            // Get the category id
            val id = event.id

            // Now check if the id is not empty
            if (!id.isNullOrBlank()) {

                // Hide the view pager while the programs are loaded
                vpPager.visibility = View.GONE

                presenter.loadCategoryPrograms(id)
            } else {

                // Ask to display the home categories fragment by posting an event
                EventBus.getDefault().post(DisplayHomeCategoriesFragmentEvent())
            }
        }

        // Finally check if the loaded image is the header image
        val headerUrl = headerImageUrl
        // When the first program's image finishes loading, the background is replaced with a
        // blurred copy of it. This runs after the intent-image blur, so it wins if both match. It
        // assumes an adapter and a created first page exist, and requireView throws otherwise.
        if (event is ImageLoadingStateEvent && headerUrl != null) {

            if (event.imageUrl.contentEquals(headerUrl)) {

                // Get the item fragment at zero index
                val fragment: CategoryProgramDetailsFragment = (vpPager.adapter as CategoryProgramListingFragmentAdapter)
                        .instantiateItem(
                                vpPager, 0) as CategoryProgramDetailsFragment

                // Get the rounded drawable of the image
                val shimmerDrawable: RoundedDrawable =
                        fragment.requireView().findViewById<RoundedImageView>(R.id.ivImage)
                                .drawable as RoundedDrawable

                // Now we get its bitmap
                val bitmap = shimmerDrawable.sourceBitmap

                // make sure the bitmap is not null
                if (bitmap != null) {

                    // Finally blur the bitmap and put it back to background image
                    ivBackground.setImageBitmap(
                            BlurHelper.blurBitmap(this, bitmap))
                }
            }
        }
    }
}
