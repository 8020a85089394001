/*
 * Lists the meditations of one category, either fetched through the presenter or rebuilt from a
 * JSON copy stored per category in shared preferences. The copy is used while the last fetch is
 * younger than the refresh time. onCreate reads the category id, title and background URL from the
 * intent, then calls loadMeditations, which either asks the presenter or passes the cached
 * response straight to showMeditationList. showMeditationList saves every response it shows and
 * builds a new adapter. The background is blurred once an image-loaded event arrives, and
 * completion events and onResume rebind the rows.
 */
package co.prirovex.mobile.view.home.meditation_listing

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import app.util.AppUtility
import app.util.BlurHelper
import app.util.SpacingItemDecoration2
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage
import app.injection.base.BaseActivity
import app.injection.home.childc.MeditationListingPresenter
import app.injection.home.childc.MeditationListingView

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import co.prirovex.mobile.data.event.MeditationCompleteEvent
import co.prirovex.mobile.data.model.CategoriesList
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.MeditationResponse

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_listing_meditation.*

import org.json.JSONObject
import app.injection.home.meditationlisting.MeditationListAdapter

/**
 *
 * On [MediationListingActivity] user have the facility to show/browse mediations
 *
 * BL: The user request from [MeditationListingPresenter] to get list of Meditations
 * and shows a loader until response is save if any error occurred then an error message shown to the user
 *
 * User will explore Meditations list from [MeditationListAdapter]
 *
 *
 * [onCreate] user set the title in toolbar and get the meditations from presenter
 *
 * [showError]
 * Handles error messages from server
 *
 * [showProgress]
 * Handles loader state while getting server response
 *
 * [hideProgress]
 * Handles loader state after getting server response
 *
 * [loadMeditations]
 * Load meditation list
 * caching of response (if any) sets the refresh time
 *
 */
class MediationListingActivity : BaseActivity(), MeditationListingView {

    @Inject
    lateinit var presenter: MeditationListingPresenter

    @Inject
    lateinit var mySharedPref: MySharedPref
    @Inject
    lateinit var utility: AppUtility
    var activeCustomPackage = false
    /**
     * Background URL from the intent. Blurring happens only for a load event carrying this same
     * URL, and never while it is blank.
     */
    var imageUrl: String = ""
    /**
     * Taken from the meditation_id extra, and empty when that extra is missing. It serves as the
     * cache key, the presenter request id and the analytics category id.
     */
    var categoryId: String = ""

    val categories = mutableListOf<CategoriesList>()


    override fun showErrorMessage(errorMessage: Int) {
        showSuccessToast(getString(errorMessage))
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
    }

    override fun showMeditationList(meditationResponse: MeditationResponse) {
        if (!isFinishing) {
            clInternet.visibility = View.GONE
            // Every shown response is written under categoryId, including one just read from that
            // cache. The timestamp is not touched here.
            mySharedPref.setDetails(categoryId, Gson().toJson(meditationResponse))

            if (meditationResponse.result.isActiveCustomPackage != null) {
                activeCustomPackage = meditationResponse.result.isActiveCustomPackage
            }

            // Only a non-empty meditation list replaces the layout manager and adapter. An empty
            // one leaves the list as it was.
            if (meditationResponse.result.meditations.size > 0) {
                rvMeditations.visibility = View.VISIBLE

                // categories is appended to on each such response and is never cleared.
                categories.addAll(meditationResponse.result.categories)
                rvMeditations.layoutManager = LinearLayoutManager(this)
                // A new adapter is built on every call from the full server list and the current
                // flag. The layout animation then runs on the next layout pass.
                rvMeditations.adapter =
                    MeditationListAdapter(activeCustomPackage, utility, this@MediationListingActivity, mySharedPref, meditationResponse.result.meditations)
                rvMeditations.scheduleLayoutAnimation()
            }
        }
    }

    /**
     * [sendScreenOpenedEvent] send screen opening event
     */
    fun sendScreenOpenedEvent() {
        val props = JSONObject()
        props.put("Opened At", getCurrentDateTime())
        logEvent("Opened MeditationListingScreen", props)
    }


    override fun showCategories(meditationResponse: MeditationResponse) {

    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendScreenOpenedEvent()
        setContentView(R.layout.activity_listing_meditation)
        makeStatusBarTransparent()
        presenter.attachView(this)

        if (intent != null) {

            if (intent.hasExtra("meditation_id")) {
                categoryId = intent.getStringExtra("meditation_id")
            }
            intent.getStringExtra("name")?.let {
                tvTitle.text = it.toTitleCase()
            }

            // The URL is stored before loading begins, so the later ImageLoadingStateEvent can be
            // matched against it.
            intent.getStringExtra("isImage")?.let {
                imageUrl = it
                // Blurring cached images in eventrecieved callback where Image loading Event is triggered
                ivBackground.loadImage(
                    it, getDefaultPlaceholderResId(), getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP
                );
            }
        }

        loadMeditations()
        // The cache path in loadMeditations may already have called showMeditationList, so this
        // replaces the layout manager set there.
        rvMeditations.layoutManager = LinearLayoutManager(this)
        rvMeditations.addItemDecoration(SpacingItemDecoration2(40))

        ivBack.setOnClickListener(
            /**
             * [View.OnClickListener]
             *
             * when [ivBack] is pressed then [MediationListingActivity.finish] is called
             */
            View.OnClickListener {
                finish()
            }
        )

        // Logged last, so category_title reads the title already written into tvTitle.
        sendListViewedEvent()
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)

        when (event) {

            is ImageLoadingStateEvent -> {
                if (imageUrl.isNotBlank()) {
                    // Only a finished load of this screen's own URL leads to blurring. Events for
                    // other images are ignored.
                    if (imageUrl.contentEquals(event.imageUrl) && event.hasImageLoaded) {
                        // The bitmap is read back from the view, not from the event, and the cast
                        // requires a BitmapDrawable.
                        val drawable = ivBackground.getDrawable() as BitmapDrawable
                        val bitmap = drawable.getBitmap()
                        if (bitmap.width > 0 && bitmap.height > 0) {
                            // A zero-sized bitmap is skipped. Otherwise the view gets BlurHelper's
                            // blurred copy, made with the argument 15.0f.
                            ivBackground.setImageBitmap(BlurHelper.blurBitmap(this, bitmap, 15.0f))
                        }
                    }
                }
            }

            is MeditationCompleteEvent -> {
                // Rebinds every row with the same data after a meditation completes.
                rvMeditations.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds rows each time the screen returns. Before the first response the adapter is null
        // and nothing happens.
        rvMeditations.adapter?.notifyDataSetChanged()
    }

    /**
     * Handles staus bar styling
     */
    fun makeStatusBarTransparent() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // The OR keeps the flags already set and adds the light status bar flag.
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resolveColor(R.color.white_20)
        }
    }

    /**
     * [loadMeditations] Handles loaded meditation objects
     * categories with his meditations list
     */
    fun loadMeditations() {
        // A zero timestamp means no fetch has been recorded, so the network is used and the time
        // is stored.
        if (mySharedPref.meditationListingTimeStamp == 0L) {
            presenter.loadMeditations(categoryId)
            // A single timestamp covers all categories, so fetching any category resets the age
            // checked for every other category.
            mySharedPref.meditationListingTimeStamp = System.currentTimeMillis()
            return
        }
        val mNow = System.currentTimeMillis()
        val diff = mNow - mySharedPref.meditationListingTimeStamp
        // The age is counted in whole seconds and compared with refreshTime. Example: with a
        // refreshTime of 3600, a fetch 600000 ms ago gives 600 s, so the cache is used. A fetch
        // 4000000 ms ago gives 4000 s and triggers a new request.
        val diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diff)


        /**
         * Handles the caching objects
         */
        if (diffInSeconds >= mySharedPref.refreshTime) {
            mySharedPref.meditationListingTimeStamp = System.currentTimeMillis()
            presenter.loadMeditations(categoryId)
        } else {
            // When the clock is fresh but this category has no stored JSON, for instance because
            // another category reset it, the network is used and the clock restarts.
            if (!TextUtils.isEmpty(mySharedPref.getDetails(categoryId))) {
                val gson = Gson()
                val meditationResponse = gson.fromJson(
                    mySharedPref.getDetails(categoryId),
                    MeditationResponse::class.java
                )
                showMeditationList(meditationResponse)
            } else {
                mySharedPref.meditationListingTimeStamp = System.currentTimeMillis()
                presenter.loadMeditations(categoryId)
            }
        }
    }

    fun sendListViewedEvent() {
        val props = JSONObject()
        // The user id comes from preferences. The category id and title are those set in onCreate.
        props.put("user_id", mySharedPref.userId)
        props.put("category_id", categoryId)
        props.put("category_title", tvTitle.text.toString())
        logEvent("Meditation List Viewed", props)
    }
}
