/*
 * Shows a horizontally paged list of quick-start entities, with a background image pager, title,
 * description and "n of N" counter that follow whichever card the list settles on.
 * loadQuickStartData either replays the JSON cached in MySharedPref or asks the presenter for
 * fresh data, and both routes end in showNewQuickStart, which re-caches the response and builds
 * the list and pager. The presenter is attached in onStart and detached in onDestroy, so data
 * callbacks arrive only between those two calls. Tapping a card sends a locked item to the
 * subscription screen and an unlocked one to CategoryProgressNewActivity, with analytics logged
 * along the way.
 */
package co.prirovex.mobile.view.quick_start

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import app.injection.base.BaseActivity
import app.quickstart.QuickStartPresenter2
import app.quickstart.BackgroundPagerAdapter
import app.quickstart.ListingCategoryAdapter
import app.quickstart.QuickStartView
import app.util.IndicatorDecoration
import app.util.SpacingItemDecoration2

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.QuickStartResponseNew
import co.prirovex.mobile.data.event.ChangeBackgroundImageBitmap
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.QuickStartResponse
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity

import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_quick_start_new.*

import org.json.JSONObject
import com.makeramen.roundedimageview.RoundedDrawable

class QuickStartNewActivity : BaseActivity(), QuickStartView {

    @Inject
    lateinit var presenter: QuickStartPresenter2

    @Inject
    lateinit var mySharedPref: MySharedPref

    lateinit var layoutManager: LinearLayoutManager

       private var subscriptionActive = false

    private var decorationAdded = false

    private var comingFrom = ""

    var  imageUrls = arrayListOf<String>()

    private var lastImageUrl = ""

    /**
     * Holds the subscription flag copied from preferences in onCreate; it stays false if read
     * before onCreate has run.
     */
    fun getSubscriptionActive(): Boolean {
        return subscriptionActive
    }

    /**
     * A stored timestamp of zero means no fetch has been requested yet. Each branch that calls the
     * presenter also resets the timestamp, so the refresh window is measured from the last
     * request, not from the last reply.
     */
    fun loadQuickStartData() {
        if (mySharedPref.quickStartTimeStamp == 0L) {
            presenter.loadNewQuickStartData()
            mySharedPref.quickStartTimeStamp = System.currentTimeMillis()
        } else {
            // Cached data is used until the refresh interval has passed
            val currentTime = System.currentTimeMillis()
            // Worked example: a stamp set ten minutes ago gives a diff of 600000 ms, which is 600
            // seconds. With a refreshTime of 3600, 600 is below it, so the cached JSON is shown.
            val diff = currentTime - mySharedPref.quickStartTimeStamp
            val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
            if (seconds >= mySharedPref.refreshTime) {
                mySharedPref.quickStartTimeStamp = System.currentTimeMillis()
                presenter.loadNewQuickStartData()
            } else {
                // An unexpired timestamp with an empty cache can't be shown, so this falls back to
                // a fetch and restarts the window.
                if (!TextUtils.isEmpty(mySharedPref.quickStartData)) {
                    val gson = Gson()
                    val cachedQuickStart =
                        gson.fromJson(mySharedPref.quickStartData, QuickStartResponseNew::class.java)
                    showNewQuickStart(cachedQuickStart)
                } else {
                    mySharedPref.quickStartTimeStamp = System.currentTimeMillis()
                    presenter.loadNewQuickStartData()
                }
            }
        }
    }

    /**
     * Sends two events. The second carries comingFrom, which is why onCreate reads the intent
     * extra before calling this.
     */
    fun trackScreenOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened QuickStartScreen", properties)

        val properties2 = JSONObject()
        properties2.put("from_screen_name", comingFrom)
        properties2.put("user_id", mySharedPref.userId)
        logEvent("Quick Start Screen", properties2)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    fun trackMenuClick(menuName: String) {
        val properties2 = JSONObject()
        properties2.put("menu_name", menuName)
        properties2.put("user_id", mySharedPref.userId)
        logEvent("Quick Start Menu", properties2)
    }

    /**
     * Retry goes straight to the presenter, bypassing both the cache and the timestamp check in
     * loadQuickStartData.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.btNoInternetRetry -> {
                presenter.loadNewQuickStartData()
            }

            R.id.ivBack, R.id.ivClose -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_start_new)

        // A missing extra becomes an empty string, so the analytics property is never null.
        comingFrom = intent.getStringExtra("coming_from") ?: ""

        trackScreenOpened()
        trackMenuClick("program")

        // The layout manager is kept in a field because the scroll listener in showNewQuickStart
        // queries it for the first visible position.
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvCategories.layoutManager = layoutManager
        val marginInPx = 40
        rvCategories.addItemDecoration(SpacingItemDecoration2(marginInPx))

        // Snapping settles the list on one card at a time, and the idle-state handler then reads
        // that card's position.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rvCategories)

        subscriptionActive = mySharedPref.isMySubscriptionActive
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * A background bitmap is passed on only when it differs from a freshly created bitmap of the
     * same width, height and config. An all-blank image is ignored.
     */
    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        if (event is ChangeBackgroundImageBitmap) {
            if (event.bitmap != null) {
                val blankBitmap = Bitmap.createBitmap(
                    event.bitmap.width,
                    event.bitmap.height,
                    event.bitmap.config
                )
                event.bitmap.sameAs(blankBitmap)
                if (!event.bitmap.sameAs(blankBitmap)) {

                    setBackgroundBitmap(event.bitmap)
                }
            }
        } else if (event is ImageLoadingStateEvent) {
            // Compares the event's URL with the first entity's image recorded in
            // showNewQuickStart.
            if (lastImageUrl != null && event.imageUrl.contentEquals(lastImageUrl)) {
                val drawable = (rvCategories.layoutManager?.getChildAt(0)
                    ?.findViewById<RoundedImageView>(R.id.ivImage))?.drawable as? RoundedDrawable
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)

        // A non-null adapter means data is already on screen. Returning from another activity
        // restarts this one without reloading.
        if (rvCategories.adapter == null) {
            loadQuickStartData()
        }
    }

    /**
     * The flag limits the indicator to one decoration per activity, even when showNewQuickStart
     * runs again after a retry. post delays the work until layout, so rvCategories has real width
     * and height when they are passed to setSize.
     */
    fun addIndicatorDecoration() {
        if (!decorationAdded) {
            decorationAdded = true
            rvCategories.post {
                val colorActive = ContextCompat.getColor(this, R.color.white)
                val colorInactive = ContextCompat.getColor(this, R.color.pagerIndicatorColor)
                val bluePrimaryColor = ContextCompat.getColor(this, R.color.pagerIndicatorColor)

                val indicatorDecoration = IndicatorDecoration()
                indicatorDecoration.setActiveColor(colorActive)
                indicatorDecoration.setInactiveColor(colorInactive)
                indicatorDecoration.setSize(rvCategories.width, rvCategories.height)
                indicatorDecoration.setIndicatorOffset(0)
                indicatorDecoration.setAccentColor(bluePrimaryColor)
                indicatorDecoration.setIndicatorSize(10)
                rvCategories.addItemDecoration(indicatorDecoration)
            }
        }
    }

    /**
     * Saving the response as JSON here is what lets loadQuickStartData replay it later without a
     * network call.
     */
    override fun showNewQuickStart(response: QuickStartResponseNew) {
        if (isFinishing) return
        btNoInternetRetry.visibility = View.GONE
        mySharedPref.quickStartData = Gson().toJson(response)
        var listingAdapter: ListingCategoryAdapter? = null
        val imageList = arrayListOf<String>()

        val entites = response.result?.quickStart?.entities

        // If there are no entities, listingAdapter stays null, the list gets no adapter and the
        // pager gets an empty image list.
        response.result?.quickStart?.entities?.let { it ->
            tvCount.text = "1 of " + it.size

            addIndicatorDecoration()

            if (it.size > 0) {
                // Entities without an image add nothing to imageList.
                it.forEach {
                    it.image?.let {
                      imageList.add(it)
                    }
                }
                it[0].name?.let {
                    tvTitleBottom.text = it
                    logViewedItem("program", it)
                }
                it[0].description?.let {
                    tvDescriptions.text = it
                }
                // Remembers the first card's image URL for the ImageLoadingStateEvent check in
                // onEventReceived.
                lastImageUrl = it[0].image.toString()
                it[0].name?.let { it1 -> logViewedItem("program", it1) }
            }

            // The adapter reports the tapped position and whether it is locked. Locked items open
            // the subscription screen tagged "Program Listing". Unlocked items log a listen event
            // and open the category screen with title, image and id extras.
            listingAdapter = ListingCategoryAdapter(
                this,
                it,
                mySharedPref
            ) { pos, isLocked ->
                if (isLocked) {
                    startActivity(
                        Intent(this, NewSubscriptionActivity::class.java).putExtra(
                            "coming_from",
                            "Program Listing"
                        )
                    )
                } else {
                    val properties2 = JSONObject()
                    properties2.put("item_type", "program")
                    properties2.put("user_id", mySharedPref.userId)
                    properties2.put("item_title", response.result.quickStart.entities[pos].name)
                    properties2.put("item_id", response.result.quickStart.entities[pos].id)
                    logEvent("Quick Start Listen Item", properties2)

                    val intent = Intent(this, CategoryProgressNewActivity::class.java)
                    intent.putExtra("title", response.result.quickStart.entities[pos].name)
                    intent.putExtra("isImage", response.result.quickStart.entities[pos].image)
                    intent.putExtra("id", response.result.quickStart.entities[pos].id)
                    startActivity(intent)
                }
            }
        }

        rvCategories.adapter = listingAdapter

        vpPager.adapter = BackgroundPagerAdapter(this, imageList)
        // Setting the limit to the number of images keeps every background page built, so the
        // jumps made by setCurrentItem can show pages that are already built.
        vpPager.offscreenPageLimit = imageList.size

        // Only the idle state updates the screen. The first visible position chooses the title,
        // description, background page and counter. Settling on the third card, for example, gives
        // position 2 and the counter "3 of N".
        rvCategories.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        layoutManager.findFirstVisibleItemPosition()
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        layoutManager.findFirstVisibleItemPosition()

                        val position = layoutManager.findFirstVisibleItemPosition()

                        response.result?.quickStart?.entities?.let { entities ->
                            entities[position].name?.let {
                                tvTitleBottom.text = it
                                logViewedItem("program", it)
                            }
                            entities[position].description?.let {
                                tvDescriptions.text = it
                            }
                        }

                        vpPager.setCurrentItem(position, false)
                        tvCount.text = "${position + 1} of ${response?.result?.quickStart?.entities?.size}"
                    }
                }
            }
        })
    }

    /**
     * Shared by the first-card display and the scroll listener, so every card that comes to rest
     * is logged.
     */
    fun logViewedItem(itemType: String, itemTitle: String) {
        val properties2 = JSONObject()
        properties2.put("item_type", itemType)
        properties2.put("item_title", itemTitle)
        properties2.put("user_id", mySharedPref.userId)
        logEvent("Quick Start Viewed Item", properties2)
    }

    fun setBackgroundBitmap(bitmap: Bitmap) {
    }

    /**
     * Shows the retry button that onClick routes back to the presenter, and anchors the toast on
     * tvTitle.
     */
    override fun showErrorMessage(errorMessageId: Int) {
        val errorMessage = getString(errorMessageId)
        btNoInternetRetry.visibility = View.VISIBLE
        showTopErrorToast(errorMessage, tvTitle)
    }

    /**
     * Hands off to the base activity's overload, using tvTitle as the anchor view.
     */
    override fun showErrorResponse(error: ErrorResponse) {
        showErrorResponse(error, tvTitle)
    }

    override fun showQuickStart(response: QuickStartResponse) {

    }
}
