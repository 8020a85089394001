/*
 * Shows a category's programs as a horizontal carousel that moves one page at a time, over a
 * background image that gets blurred, using the id, title and image URL passed in the launching
 * intent. onCreate attaches the view to the presenter and calls loadPrograms, which either asks
 * the presenter to fetch or parses the JSON cached for the category in MySharedPref. Both paths
 * end in showPrograms, which caches the response again, copies the programs into the shared list
 * and installs the adapter. The scroll listener reads that same list at the first visible position
 * to update the title, description and counter. Image-loading events blur the background once its
 * URL has loaded.
 */
package co.prirovex.mobile.view.category_listing

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import app.resources.ViewIds.ivBack
import app.resources.ViewIds.ivBackground
import app.resources.ViewIds.progress
import app.resources.ViewIds.rvCategories
import app.resources.ViewIds.tvCount
import app.resources.ViewIds.tvDescriptions
import app.resources.ViewIds.tvTitle
import app.resources.ViewIds.tvTitleBottom
import app.category.CategoryPresenter
import app.category.CategoryView
import app.category.ProgramAdapter
import app.injection.base.BaseActivity
import app.util.BlurHelper
import app.util.IndicatorDecoration
import app.util.SpacingItemDecoration2
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import co.prirovex.mobile.data.model.CategoryProgramListResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.MeditationsItem
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Implements CategoryView, so the presenter's results, progress changes and errors are delivered
 * to the overrides below.
 */
class CategoryListingActivity : BaseActivity(), CategoryView {
    lateinit var presenter: CategoryPresenter

    /**
     * Each call to showPrograms with a non-empty list calls setupPagerIndicator, and this flag
     * means only the first call adds the indicator decoration.
     */
    var decorationAdded = false
    /**
     * Holds the image URL from the intent, which onEventReceived compares against each loading
     * event; while it is empty, every event is ignored.
     */
    var backgroundImage = ""
    /**
     * Key for both the presenter request and the cached JSON; it stays empty unless the intent
     * carries an "id" extra.
     */
    var categoryId = ""
    lateinit var mySharedPref: MySharedPref
    /**
     * Filled only by showPrograms; the scroll listener and the counter index into it by adapter
     * position.
     */
    val programs: MutableList<MeditationsItem> = ArrayList()
    /**
     * Stays false until a response carries a non-null isActiveCustomPackage, and keeps its last
     * value when later responses leave it null.
     */
    var activeCustomPackage = false

    fun hasActiveCustomPackage(): Boolean {
        return activeCustomPackage
    }

    // Loads from the server when nothing was loaded yet, the refresh time has passed
    // or no cached response exists; otherwise shows the cached response.
    fun loadPrograms() {
        // A zero timestamp means nothing was loaded yet; the stamp is set when the request is
        // made, not when it returns.
        if (mySharedPref.programListingTimeStamp == 0L) {
            presenter.loadPrograms(categoryId)
            mySharedPref.programListingTimeStamp = System.currentTimeMillis()
        } else {
            val currentMillisecs = System.currentTimeMillis()
            val timeDiff = currentMillisecs - mySharedPref.programListingTimeStamp
            // The stamp is one value for all categories while the cache is per category, e.g.
            // refreshTime 300 and a stamp 200 s old gives secsDiff 200, so a category with a cache
            // uses it and one without still fetches.
            val secsDiff = TimeUnit.MILLISECONDS.toSeconds(timeDiff)
            if (secsDiff >= (mySharedPref.refreshTime)) {
                mySharedPref.programListingTimeStamp = System.currentTimeMillis()
                presenter.loadPrograms(categoryId)
            } else {
                if (TextUtils.isEmpty(mySharedPref.getDetails(categoryId))) {
                    mySharedPref.programListingTimeStamp = System.currentTimeMillis()
                    presenter.loadPrograms(categoryId)
                } else {
                    // The cached JSON is the whole response written by showPrograms, so it parses
                    // back into the same type.
                    val gson = Gson()
                    val programListResponse: CategoryProgramListResponse = gson.fromJson(
                        mySharedPref.getDetails(categoryId),
                        CategoryProgramListResponse::class.java
                    )
                    showPrograms(programListResponse)
                }
            }
        }
    }

    fun trackScreenOpened() {
        val params = JSONObject()
        params.put("Opened At", getCurrentDateTime())
        logEvent("Opened ProgramListingScreen", params)
    }

    override fun showPrograms(response: CategoryProgramListResponse) {
        // A response can arrive after the user has left, and touching the views of a finishing
        // activity is skipped.
        if (isFinishing) {
            return
        }
        if (response.result == null) {
            return
        }
        val result = response.result
        val gson = Gson()
        val json = gson.toJson(response)
        // The whole response is cached before programs are checked, so a response with no programs
        // still replaces this category's cache.
        mySharedPref.setDetails(categoryId, json)

        val hasActiveCustomPackage = result?.isActiveCustomPackage
        if (hasActiveCustomPackage != null) {
            activeCustomPackage = hasActiveCustomPackage
        }
        // With null programs, only the cache and the package flag are updated.
        val programs = result?.programs ?: return

        // An empty list leaves both the shown list and this one as they were, so the scroll
        // listener indexes the same programs the adapter shows.
        if (programs.size > 0){
        this.programs.clear()
        this.programs.addAll(programs)

        // Resets the counter to the first page, e.g. 5 programs shows "1 of 5".
        findViewById<TextView>(tvCount).text = "1 of ${programs.size}"
        setupPagerIndicator()
        // The click callback gets the tapped index and whether that program is locked; the index
        // reads the same programs the adapter was built from.
        findViewById<RecyclerView>(rvCategories).adapter =
            ProgramAdapter(this, programs, mySharedPref) { i, isLocked2 ->
                if (isLocked2) {
                    // Locked programs send guests to the intro screen and signed-in users to the
                    // subscription screen, each tagged with where they came from.
                    if (this.mySharedPref.isGuestUser) {
                        val intent = Intent(this, IntroActivity::class.java)
                        startActivity(intent.putExtra("coming_from", "HOME"))
                    } else {
                        startActivity(
                            Intent(
                                this,
                                NewSubscriptionActivity::class.java
                            ).putExtra("coming_from", "Program Listing")
                        )
                    }
                } else {
                    val intent =
                        Intent(this, CategoryProgressNewActivity::class.java)
                    // Uses the same extra keys this activity reads in onCreate.
                    intent.putExtra("title", programs[i].name)
                    intent.putExtra("isImage", programs[i].image)
                    intent.putExtra("id", programs[i].id)
                    startActivity(intent)
                }
            }
    }
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(progress).visibility = View.GONE
    }

    fun setupPagerIndicator() {
        if (decorationAdded) {
            return
        }
        decorationAdded = true
        // Posting waits until after layout, so the width and height given to the indicator are the
        // measured size rather than zero.
        findViewById<RecyclerView>(rvCategories).post() {
            val activeColor = ContextCompat.getColor(this@CategoryListingActivity, R.color.white)
            val inactiveColor =
                ContextCompat.getColor(this@CategoryListingActivity, R.color.pagerIndicatorColor)
            // The accent dot uses the same color as the inactive dots.
            val dotColor =
                ContextCompat.getColor(this@CategoryListingActivity, R.color.pagerIndicatorColor)
            val indicator = IndicatorDecoration()
            indicator.setActiveColor(activeColor)
            indicator.setInactiveColor(inactiveColor)
            indicator.setSize(
                findViewById<RecyclerView>(rvCategories).width,
                findViewById<RecyclerView>(rvCategories).height
            )
            indicator.setIndicatorOffset(0)
            indicator.setAccentColor(dotColor)
            indicator.setIndicatorSize(10)
            findViewById<RecyclerView>(rvCategories).addItemDecoration(indicator)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()
        // The layout must be set before loadPrograms, because the cached path calls showPrograms
        // at once, and that looks up views.
        setContentView(R.layout.activity_listing_category)
        // Attached before loadPrograms, since the presenter's results call back into this view.
        presenter.attachView(this)
        (intent)?.let {
            (it.getStringExtra("id"))?.let {
                categoryId = it
                loadPrograms()
            }
            (it.getStringExtra("title"))?.let {
                findViewById<TextView>(tvTitle).text = toTitleCase(it)
            }
            (it.getStringExtra("isImage"))?.let {
                backgroundImage = it
                findViewById<ImageView>(ivBackground).loadImage(
                    it, getDefaultPlaceholderResId(),
                    getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP
                )
            }
        }
        // The snap helper makes each scroll settle on exactly one item, which lets the first
        // visible position stand for the current page.
        val snapHelper = PagerSnapHelper()
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(rvCategories).layoutManager = layoutManager
        // Adds 40 as item spacing, separate from the pager indicator added later.
        findViewById<RecyclerView>(rvCategories).addItemDecoration(SpacingItemDecoration2(40))
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(rvCategories))
        findViewById<ImageView>(ivBack).setOnClickListener { finish() }
        findViewById<RecyclerView>(rvCategories).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        layoutManager.findFirstVisibleItemPosition()
                    }
                }
            }

            override fun onScrolled(rvCategories: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rvCategories, dx, dy)
                // After a swipe to the third item, position is 2 and the counter reads "3 of N".
                val position = layoutManager.findFirstVisibleItemPosition()
                programs?.let {
                    // A program's name or description is copied only when it is non-null, so a
                    // null keeps the previous item's text.
                    it[position].name?.let {
                        findViewById<TextView>(tvTitleBottom).text = it
                    }
                }
                programs?.let {
                    it[position].description?.let {
                        findViewById<TextView>(tvDescriptions).text = it
                    }
                }
                findViewById<TextView>(tvCount).text = "${position + 1} of ${programs.size}"
            }
        })
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        if (event is ImageLoadingStateEvent) {
            val imageUrl = event.imageUrl
            // A blank URL means no background was requested, so there is nothing to blur.
            if (!backgroundImage.isBlank()) {
                // Blur the background once its image has finished loading
                if (backgroundImage!!.contentEquals(imageUrl)) {
                    // Only a finished load triggers the blur; failed loads leave the image as it
                    // is.
                    if (event.hasImageLoaded) {
                        findViewById<ImageView>(ivBackground).apply {
                            (drawable as BitmapDrawable).bitmap.also {
                                // Bitmaps with zero width or height are not blurred; others are
                                // blurred with radius 15 and replace the loaded image.
                                if (it.width > 0 && it.height > 0)
                                    setImageBitmap(
                                        BlurHelper.blurBitmap(
                                            this@CategoryListingActivity,
                                            it, 15f
                                        )
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun showErrorResponse(response: ErrorResponse) {
        // Server error bodies are shown as toasts by the base activity's helper.
        showErrorsAsToast(response)
    }

    override fun showErrorMessage(messageRes: Int) {
        showSuccessToast(getString(messageRes))
    }

}
