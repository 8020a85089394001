/*
 * Shows a tabbed quick-start screen whose content comes either from a JSON copy cached in
 * MySharedPref or from the presenter, and keeps a blurred background image in step with the
 * visible item. onStart attaches the presenter and calls loadQuickStart only while vpPager has no
 * adapter; loadQuickStart chooses between cache and network by elapsed seconds. Results arrive in
 * showQuickStart, which caches the response, sorts entities into typed lists, builds the pager and
 * picks a first background image URL. Background changes travel through EventBus: updateBackground
 * posts the current inner item's bitmap and onEventReceived blurs it into ivBackground.
 * selectedType follows the selected tab title.
 */
package co.prirovex.mobile.view.quick_start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import app.injection.base.BaseActivity
import app.quickstart.home.view.QuickStartFragment
import app.util.BlurHelper
import app.util.loadImage

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.QuickStartResponseNew
import co.prirovex.mobile.data.event.ChangeBackgroundImageBitmap
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.QuickStartResponse
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity

import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedDrawable
import com.makeramen.roundedimageview.RoundedImageView

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_quick_start.*

import org.greenrobot.eventbus.EventBus

import org.json.JSONObject
import app.quickstart.QuickStartPagerAdapter
import app.quickstart.QuickStartPresenter2
import app.quickstart.QuickStartView

class QuickStartActivity : BaseActivity(), QuickStartView {
    /**
     * Value of the "coming_from" extra, or empty when the extra is absent; sent with the
     * screen-opened analytics event.
     */
    private var comingFrom: String = ""
    /**
     * Must be set before onStart, onDestroy or the retry button use it; attached in every onStart
     * and detached in onDestroy.
     */
    internal lateinit var presenter: QuickStartPresenter2
    lateinit var mySharedPref: MySharedPref
    /**
     * Holds "program", "meditation" or "tool" once a tab with a known title is selected; stays
     * empty until showQuickStart runs.
     */
    private var selectedType = ""
    /**
     * Image URL chosen for the background in showQuickStart; onEventReceived rebuilds the
     * background only when a loaded image matches this URL, and does nothing while it is null.
     */
    private var backgroundImageUrl: String? = null
    /**
     * Logs two separate events; jsonObject is replaced with a fresh object so the second event
     * carries only the source screen and user id. Runs after comingFrom is read in onCreate,
     * otherwise from_screen_name would be empty.
     */
    private fun trackScreenOpened() {
        var jsonObject = JSONObject()
        jsonObject.put("Opened At", getCurrentDateTime())
        logEvent("Opened QuickStartScreen", jsonObject)


        jsonObject = JSONObject()
        jsonObject.put("from_screen_name", comingFrom)
        jsonObject.put("user_id", mySharedPref.userId)
        logEvent("Quick Start Screen", jsonObject)
    }

    /**
     * Logged for the first tab when the pager is built and again on each tab change with a known
     * title.
     */
    private fun trackMenuSelected(selectedMenuName: String) {
        val jsonObject = JSONObject()
        jsonObject.put("menu_name", selectedMenuName)
        jsonObject.put("user_id", mySharedPref.userId)
        logEvent("Quick Start Menu", jsonObject)

    }



    /**
     * Dispatches by view id; ids other than these three are ignored.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivClose -> {
                finish()
            }
            R.id.tvSubscribe -> {
                var jsonObject = JSONObject()
                jsonObject.put("user_id", mySharedPref.userId)
                logEvent("Quick Start Unlock Tapped", jsonObject)

                // The subscription screen is told the request came from QuickStart through the
                // same extra key this screen reads.
                startActivity(Intent(this, NewSubscriptionActivity::class.java).putExtra("coming_from", "QuickStart"))
            }
            R.id.btNoInternetRetry -> {
                presenter.loadQuickStartData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_start)
        comingFrom = intent.getStringExtra("coming_from") ?: ""

        trackScreenOpened()

        btNoInternetRetry.setOnClickListener {
            presenter.loadQuickStartData()
        }

        // Initial state from the stored subscription flag; the coming_from check below and
        // showQuickStart may change it again.
        tvSubscribe.visibility = if (mySharedPref.isMySubscriptionActive) View.GONE else View.VISIBLE

        vpPager.setPagingEnabled(false)
        slidingTab.setDistributeEvenly(false)
        slidingTab.setCustomTabView(R.layout.item_tab_title, R.id.tvTitle)
        slidingTab.setSelectedIndicatorColors(resolveColor(R.color.transparent))

        // The gradient spans the measured label width plus 100 px; for a 300 px label it runs from
        // x 0 to 400, and CLAMP repeats the edge colours past those bounds.
        val textWidth = tvSubscribe.paint.measureText(getString(R.string.subscribe_amp_unlock)) + 100
        val textSize = tvSubscribe.textSize
        val colors = intArrayOf(
                Color.parseColor("#9b3cb7"),
                Color.parseColor("#d43a8e"),
                Color.parseColor("#d43a8e"),
                Color.parseColor("#d43a8e"),
                Color.parseColor("#8446CC")
        )
        // With null positions the five colours are spaced evenly along the diagonal from (0, 0) to
        // (textWidth, textSize).
        val gradient = LinearGradient(0f, 0f, textWidth, textSize, colors, null, Shader.TileMode.CLAMP)
        tvSubscribe.paint.shader = gradient
        tvSubscribe.setTextColor(Color.parseColor("#F50080"))




        vpPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Each outer tab change rebuilds the background from the inner item now showing on
            // that tab.
            override fun onPageSelected(position: Int) {
                updateBackground(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Any coming_from extra, whatever its value, hides the subscribe button and overrides the
        // subscription-based setting above.
        if (intent != null) {
            if (intent.hasExtra("coming_from")) {
                tvSubscribe.visibility = View.GONE
            }
        }
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        if (event is ChangeBackgroundImageBitmap) {

            // A null bitmap is ignored and the background stays as it is.
            event.bitmap?.let {
                // a blank bitmap of the same size tells whether the image is still empty
                val emptyBitmap = Bitmap.createBitmap(it.width, it.height, it.config)
                val isEmptyBitmap =
                        it.sameAs(emptyBitmap)

                // Bitmap.sameAs compares size, config and pixels, so a source that is entirely
                // blank matches and is not applied, leaving the current background in place.
                if (!it.sameAs(emptyBitmap)) {
                    setBackgroundBitmap(it)
                }

            }

        } else if (event is ImageLoadingStateEvent) {
            // When the image for the chosen background URL finishes loading, the background is
            // rebuilt from the current tab of vpPager. This is done only for a matching URL and
            // only once loading has succeeded.
            backgroundImageUrl?.let {
                if (event.hasImageLoaded)
                    if (event.imageUrl.contentEquals(it)) {
                        updateBackground(vpPager.currentItem)
                    }
            }
        }
    }

    override fun onDestroy() {
        // The presenter is detached before the activity is torn down, so later results are not
        // delivered to a destroyed view.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
        // Data is requested only until showQuickStart sets an adapter; returning to this screen
        // later keeps the existing pages.
        if (vpPager.adapter == null) loadQuickStart()
    }

    fun getSelectedType() = selectedType
    fun setSelectedType(selectedType: String) {
        this.selectedType = selectedType
    }

    /**
     * Uses the cache while it is younger than refreshTime seconds. With refreshTime 3600 and a
     * stamp 10 minutes old, diff is 600000 ms, 600 s is under 3600, and the cached JSON is shown
     * without the presenter; at 2 hours, 7200 s triggers a reload. The stamp is reset when a
     * request starts, not when its answer arrives.
     */
    fun loadQuickStart() {
        // A zero stamp means no load has happened yet, so the network is always used.
        if (mySharedPref.quickStartTimeStamp == 0L) {
            presenter.loadQuickStartData()
            mySharedPref.quickStartTimeStamp = System.currentTimeMillis()
        } else {
            val diff = System.currentTimeMillis() - mySharedPref.quickStartTimeStamp

            val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
            if (seconds >= mySharedPref.refreshTime) {
                mySharedPref.quickStartTimeStamp = System.currentTimeMillis()
                presenter.loadQuickStartData()
            } else {
                // An empty cache forces a network load even when the stamp is still fresh.
                if (!TextUtils.isEmpty(mySharedPref.quickStartData)) {
                    val json = mySharedPref.quickStartData
                    val gson = Gson()
                    // The parsed copy goes through showQuickStart like a network result, which
                    // stores it again.
                    val quickStartDate = gson.fromJson(json, QuickStartResponse::class.java)
                    showQuickStart(quickStartDate)
                } else {
                    mySharedPref.quickStartTimeStamp = System.currentTimeMillis()
                    presenter.loadQuickStartData()
                }
            }
        }
    }


    /**
     * Null is ignored; otherwise the bitmap is blurred by BlurHelper before it replaces the
     * background.
     */
    private fun setBackgroundBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {

            val blurredBitmap =
                    BlurHelper.blurBitmap(this, bitmap)

            ivBackground.setImageBitmap(
                    blurredBitmap
            )
        }
    }


    /**
     * Walks from the outer page fragment to its inner vpItems pager and takes the bitmap of the
     * current item's image. Nothing is posted when the fragment has no view, the inner pager or
     * image is missing, or the drawable is not a RoundedDrawable.
     */
    private fun updateBackground(position: Int) {
        var selectedFragment: QuickStartFragment? = null
        val fragment = vpPager.adapter?.instantiateItem(vpPager, position)
        if (fragment is QuickStartFragment) {
            selectedFragment = fragment
        }
        val currentView = selectedFragment?.view
        val currentViewPager = currentView?.findViewById<ViewPager?>(R.id.vpItems)
        if (currentViewPager != null) {
            val item = currentViewPager.getChildAt(currentViewPager.currentItem)
            val ivItemImage = item?.findViewById<RoundedImageView?>(R.id.ivItemImage)
            val item1 = ivItemImage?.drawable
            val bitmap =
                    (item1 as? RoundedDrawable)?.sourceBitmap

            bitmap?.let {

                // Posted rather than applied here; onEventReceived then blurs and sets it.
                EventBus.getDefault().post(ChangeBackgroundImageBitmap(it))
            }
        }
    }


    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun showQuickStart(quickStartResponse: QuickStartResponse) {
        // Skipped while the activity is finishing, since the views below would no longer be shown.
        if (!isFinishing) {
            clInternet.visibility = View.GONE
            // Serialized before the typed lists are filled, so the cache keeps the response as
            // received and each display appends the entities once.
            mySharedPref.quickStartData = Gson().toJson(quickStartResponse)

            // Each entity is copied into the list for its type, created when null, keeping entity
            // order; unknown types are skipped.
            quickStartResponse.result?.entities?.forEach { data ->
                when (data.type) {
                    "program" -> {
                        if (quickStartResponse.result.programs == null){
                            quickStartResponse.result.programs = arrayListOf()
                        }
                        quickStartResponse.result.programs?.add(data)
                    }
                    "tool" -> {
                        if (quickStartResponse.result.tools == null){
                            quickStartResponse.result.tools = arrayListOf()
                        }
                        quickStartResponse.result.tools?.add(data)
                    }
                    "meditation" -> {
                        if (quickStartResponse.result.meditations == null){
                            quickStartResponse.result.meditations = arrayListOf()
                        }
                        quickStartResponse.result.meditations?.add(data)
                    }
                }
            }

            val entities = quickStartResponse.result?.entities

            val adapter = QuickStartPagerAdapter(supportFragmentManager, quickStartResponse.result, this)

            vpPager.adapter = adapter
            // Keeping every page alive keeps each fragment's view, so updateBackground can reach
            // the inner pager on any tab.
            vpPager.offscreenPageLimit = adapter.count


            slidingTab.setViewPager(vpPager)
            slidingTab.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Maps the tab title to a type; other titles leave selectedType and analytics
                // unchanged.
                override fun onPageSelected(position: Int) {
                    val pageTitle = adapter.getPageTitle(position)
                    when (pageTitle) {
                        "Programs" -> {
                            setSelectedType("program")
                            trackMenuSelected("program")
                        }
                        "Meditation" -> {
                            setSelectedType("meditation")
                            trackMenuSelected("meditation")

                        }
                        "Tools" -> {
                            setSelectedType("tool")
                            trackMenuSelected("tool")
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            val pagerAdapter = vpPager?.adapter

            // The first page is set up here because ViewPager does not call onPageSelected for the
            // initial page. If tab 0 is titled "Meditation", selectedType becomes "meditation" and
            // one menu event is logged.
            if ((pagerAdapter as QuickStartPagerAdapter).count > 0) {
                val pageTitle = adapter.getPageTitle(0)
                when (pageTitle) {
                    "Programs" -> {
                        selectedType = "program"
                        trackMenuSelected("program")
                    }
                    "Meditation" -> {
                        selectedType = "meditation"
                        trackMenuSelected("meditation")
                    }
                    "Tools" -> {
                        selectedType = "tool"
                        trackMenuSelected("tool")
                    }
                }
            }

            // When the response carries a subscription flag it replaces the earlier visibility; a
            // null flag leaves it as it is.
            quickStartResponse.result?.isMySubscriptionActive?.let { isMySubscriptionActive ->
                if (isMySubscriptionActive) {
                    tvSubscribe.visibility = View.GONE
                } else {
                    tvSubscribe.visibility = View.VISIBLE
                }
            }

            if (intent != null) {
                if (intent.hasExtra("coming_from")) {
                    tvSubscribe.visibility = View.GONE
                }
            }

            // Picks the background from the first program entity, else the first meditation, else
            // the first tool. For entities [tool A, meditation B], no program matches, the URL
            // stays empty, B is chosen and the tool loop is skipped.
            quickStartResponse.result?.let { result ->
                if (result.entities != null &&
                        result.entities.size > 0
                ) {

                    for (item in result.entities) {

                        if (item.type == "program") {
                            backgroundImageUrl = item.image

                            // Both placeholder arguments use the same drawable; the URL stored
                            // above is what onEventReceived later compares against.
                            ivBackground.loadImage(
                                    item.image,
                                    R.drawable.ic_place_holder,
                                    R.drawable.ic_place_holder,
                                    ImageView.ScaleType.CENTER_CROP
                            )
                            break
                        }

                    }
                }

                if (backgroundImageUrl.isNullOrEmpty()) {
                    if (result.entities != null &&
                            result.entities.size > 0
                    ) {

                        for (item in result.entities) {
                            if (item.type == "meditation") {
                                backgroundImageUrl = item.image
                                ivBackground.loadImage(
                                        item.image,
                                        R.drawable.ic_place_holder,
                                        R.drawable.ic_place_holder,
                                        ImageView.ScaleType.CENTER_CROP
                                )
                                break
                            }
                        }
                    }

                }

                if (backgroundImageUrl.isNullOrEmpty()) {
                    if (result.entities != null &&
                            result.entities.size > 0
                    ) {

                        for (item in result.entities) {
                            if (item.type == "tool") {
                                backgroundImageUrl = item.image
                                ivBackground.loadImage(
                                        item.image,
                                        R.drawable.ic_place_holder,
                                        R.drawable.ic_place_holder,
                                        ImageView.ScaleType.CENTER_CROP
                                )
                                break
                            }
                        }
                    }

                }
            }
        }
    }

    override fun showNewQuickStart(quickStartResponse: QuickStartResponseNew) {

    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * Errors are shown as a top toast anchored to vLine1; the response variant below uses the same
     * anchor.
     */
    override fun showErrorMessage(errorMessage: Int) {
        showTopErrorToast(getString(errorMessage), vLine1)
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorResponse(response, vLine1)
    }
}
