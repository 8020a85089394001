/*
 * Shows a horizontal list of tools for the category id passed in the intent, loading it through
 * the injected presenter or from a JSON copy cached in shared prefs. onCreate attaches the
 * presenter, applies the title and image extras, and calls refreshTools, which picks network or
 * cache from a saved timestamp and a refresh interval in seconds. Both paths end in showToolsList,
 * which caches the response, orders the tools and feeds a ToolsAdapter. A tap on a tool shows a
 * toast for a deleted tool, opens the intro or subscription screen when the tool is locked, or
 * opens the details screen with a shared-element transition.
 */
package co.prirovex.mobile.view.tools_listing

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ViewIds
import app.util.SpacingItemDecoration2
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage
import app.injection.base.BaseActivity
import app.injection.home.childe.ToolsAdapter
import app.injection.toolslisting.ToolsPresenterImpl
import app.injection.toolslisting.ToolsView

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.ToolsDetails
import co.prirovex.mobile.data.model.ToolsList
import co.prirovex.mobile.data.model.ToolsListNew
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity

import com.google.gson.Gson

import org.json.JSONObject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ToolsListingActivity : BaseActivity(), ToolsView {

    /**
     * Attached in onCreate before refreshTools runs, because refreshTools may call loadTools right
     * away.
     */
    @Inject
    lateinit var presenter: ToolsPresenterImpl

    @Inject
    lateinit var mySharedPref: MySharedPref

    /**
     * Stays empty unless the "toolsId" extra is present. It is the cache key in shared prefs and
     * the category_id sent to analytics.
     */
    var toolsId: String = ""

    /**
     * Called by the presenter with a fresh response, and by refreshTools with the cached copy. If
     * the activity is finishing or the tools list is null or empty, it returns without caching
     * anything or touching the adapter.
     */
    override fun showToolsList(toolsResponseModel: ToolsListNew) {
        if (!isFinishing && toolsResponseModel.result.tools != null && toolsResponseModel.result.tools.size > 0) {
            // The response is cached before it is reordered, so the cache keeps server order and
            // each reload sorts it again the same way.
            val json: String = Gson().toJson(toolsResponseModel)
            mySharedPref.setDetails(toolsId, json)

            val listing = ArrayList<ToolsList>()
            var hasSubscribedToTools = false
            var toolListingModel = toolsResponseModel.result
            val listing1 = ArrayList<ToolsList>()
            val listing2 = ArrayList<ToolsList>()

            if (toolListingModel.tools.size > 0) {
                // A tool goes to listing when isActiveCustomPackage is null or false, or when it
                // is true and isInActiveCustomPackage is null. Active tools with
                // isInActiveCustomPackage true go to listing1, and those with it false go to
                // listing2. For example, server order A(false), B(true,true), C(true,false),
                // D(true,null) gives A, D, B, C.
                for (tools in toolListingModel.tools) {
                    if (tools.isActiveCustomPackage != null) {
                        if (tools.isActiveCustomPackage) {
                            hasSubscribedToTools = true
                            if (tools.isInActiveCustomPackage != null) {
                                if (tools.isInActiveCustomPackage) {
                                    listing1.add(
                                        ToolsList(
                                            null,
                                            details = ToolsDetails(
                                                id = tools.id,
                                                name = tools.name,
                                                imageFullUrl = tools.imageFullUrl,
                                                description = tools.description,
                                                isFree = tools.isFree,
                                                isInActiveCustomPackage = tools.isInActiveCustomPackage,
                                                isActiveCustomPackage = tools.isActiveCustomPackage,
                                                status = tools.status
                                            )
                                        )
                                    )
                                } else {
                                    listing2.add(
                                        ToolsList(
                                            null,
                                            details = ToolsDetails(
                                                id = tools.id,
                                                name = tools.name,
                                                imageFullUrl = tools.imageFullUrl,
                                                description = tools.description,
                                                isFree = tools.isFree,
                                                isInActiveCustomPackage = tools.isInActiveCustomPackage,
                                                isActiveCustomPackage = tools.isActiveCustomPackage,
                                                status = tools.status
                                            )
                                        )
                                    )
                                }
                            } else {
                                listing.add(
                                    ToolsList(
                                        null,
                                        details = ToolsDetails(
                                            id = tools.id,
                                            name = tools.name,
                                            imageFullUrl = tools.imageFullUrl,
                                            description = tools.description,
                                            isFree = tools.isFree,
                                            isInActiveCustomPackage = tools.isInActiveCustomPackage,
                                            isActiveCustomPackage = tools.isActiveCustomPackage,
                                            status = tools.status
                                        )
                                    )
                                )
                            }
                        } else {
                            listing.add(
                                ToolsList(
                                    null,
                                    details = ToolsDetails(
                                        id = tools.id,
                                        name = tools.name,
                                        imageFullUrl = tools.imageFullUrl,
                                        description = tools.description,
                                        isFree = tools.isFree,
                                        isInActiveCustomPackage = tools.isInActiveCustomPackage,
                                        isActiveCustomPackage = tools.isActiveCustomPackage,
                                        status = tools.status
                                    )
                                )
                            )
                        }
                    } else {
                        listing.add(
                            ToolsList(
                                null,
                                details = ToolsDetails(
                                    id = tools.id,
                                    name = tools.name,
                                    imageFullUrl = tools.imageFullUrl,
                                    description = tools.description,
                                    isFree = tools.isFree,
                                    isInActiveCustomPackage = tools.isInActiveCustomPackage,
                                    isActiveCustomPackage = tools.isActiveCustomPackage,
                                    status = tools.status
                                )
                            )
                        )
                    }
                }

                // Tools of the custom package follow the others, those inside it first
                if (hasSubscribedToTools) {
                    // When hasSubscribedToTools is false, listing1 and listing2 are always empty,
                    // since only active tools reach them, so skipping this drops nothing.
                    listing.addAll(listing1)
                    listing.addAll(listing2)
                }
            }

            // On a later call the existing adapter is kept with its click listener, and only its
            // items are replaced.
            if (findViewById<RecyclerView>(ViewIds.rvTools).adapter != null) {
                (findViewById<RecyclerView>(ViewIds.rvTools).adapter as ToolsAdapter).setToolsList(listing)
            } else {
                findViewById<RecyclerView>(ViewIds.rvTools).adapter = ToolsAdapter(
                    activity = this,
                    mySharedPref,
                    toolsList = listing,
                    clickListener = { tool, view, isLockShow ->
                        if (tool != null) {
                            // Compares against the exact status string "deleted". Any other
                            // status, including null, falls through to the lock check.
                            if (tool.status == "deleted") {
                                Toast.makeText(
                                    view.context,
                                    "Tools no longer exists!",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                if (isLockShow) {
                                    // A guest tapping a locked tool goes to the intro screen. A
                                    // signed-in user goes to the subscription screen, tagged with
                                    // this screen as the source.
                                    if (mySharedPref.isGuestUser) {
                                        startActivity(
                                            Intent(this, IntroActivity::class.java)
                                                .putExtra("coming_from", "")
                                        )
                                    } else {
                                        startActivity(
                                            Intent(this, NewSubscriptionActivity::class.java)
                                                .putExtra("coming_from", "Tools Lisiting")
                                        )
                                    }
                                } else {
                                    val intent = Intent(this, ToolDetailsActivity::class.java)
                                    // Uses the same extra keys this activity reads in onCreate, so
                                    // the details screen gets the id and image under the same
                                    // names.
                                    intent.putExtra("toolsId", tool.id)
                                    intent.putExtra("isImage", tool.imageFullUrl)
                                    // Falls back to an empty name when the view is null or has no
                                    // transition name. The name is also passed as an extra so the
                                    // details screen can match the shared element.
                                    val transitionName: String =
                                        view?.let { ViewCompat.getTransitionName(it) }
                                            ?: ""
                                    val options =
                                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                                            this,
                                            view,
                                            transitionName
                                        )

                                    intent.putExtra("shared_element", transitionName)
                                    startActivity(intent, options.toBundle())

                                    // Resets the shared playback rate to "1" each time a tool's
                                    // details are opened from here.
                                    MySOSApplication.playbackRate = "1"
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Shown and hidden by the presenter around loadTools.
     */
    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
    }

    /**
     * errorMessage is a string resource id. Its text is shown with the success-toast helper.
     */
    override fun showErrorMessage(errorMessage: Int) {
        val toast = getString(errorMessage)
        showSuccessToast(toast)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById call below, including the ones made by refreshTools
        // and trackScreenView.
        setContentView(R.layout.activity_listing_tools)
        presenter.attachView(this)
        // The title is set before trackScreenView, which reads it back from the TextView as
        // category_title.
        intent?.getStringExtra("title")?.let {
            findViewById<TextView>(ViewIds.tvTitle).text = it.toTitleCase()
        }

        // The background image is shown with center crop, using placeholder resources while it
        // loads and when it fails.
        intent?.getStringExtra("isImage")?.let {
            findViewById<ImageView>(ViewIds.ivBackground).loadImage(
                url = it,
                placeholderResource = getDefaultPlaceholderResId(),
                errorImageResource = getPlaceholderResId(),
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
        }
        // Without this extra nothing is loaded, and toolsId stays empty in the analytics event.
        intent?.getStringExtra("toolsId")?.let {
            toolsId = it
            refreshTools()
        }
        trackScreenView()

        // Set after refreshTools, so a list shown from cache gets its adapter before the layout
        // manager is attached.
        findViewById<RecyclerView>(ViewIds.rvTools).layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        // The spacing value 40 is passed to the decoration once, in onCreate.
        findViewById<RecyclerView>(ViewIds.rvTools).addItemDecoration(SpacingItemDecoration2(40))

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            finish()
        }
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        if (event is ImageLoadingStateEvent) {
        }
    }

    // Loads from the server once the refresh interval has passed, else reuses the cached list
    fun refreshTools() {
        // A zero timestamp means no fetch has been recorded yet, so the list is loaded straight
        // away.
        if (mySharedPref.toolsListingTimeStamp == 0L) {
            presenter.loadTools(toolsId)
            // The stamp is written when the request starts, not when a response arrives. It is a
            // single value shared by every toolsId, so a fetch for one category restarts the
            // interval for all of them.
            mySharedPref.toolsListingTimeStamp = System.currentTimeMillis()
        } else {
            val now = System.currentTimeMillis()
            val duration: Long = now - mySharedPref.toolsListingTimeStamp
            // refreshTime is compared in seconds. For example, a stamp of 100000 ms and a current
            // time of 400000 ms give 300000 ms, which is 300 s. With a refreshTime of 300 this
            // loads again, while with 301 it uses the cache.
            val diffIn = TimeUnit.MILLISECONDS.toSeconds(duration)
            if (diffIn >= mySharedPref.refreshTime) {
                mySharedPref.toolsListingTimeStamp = System.currentTimeMillis()
                presenter.loadTools(toolsId)
            } else {
                // TextUtils.isEmpty is true for null or "", so a category with no cached copy yet
                // is fetched even inside the interval.
                if (!(TextUtils.isEmpty(mySharedPref.getDetails(toolsId)))) {
                    val gson = Gson()
                    // isEmpty returned false just above, so the stored value is non-null here.
                    val json: String = mySharedPref.getDetails(toolsId)!!
                    val obj = gson.fromJson(json, ToolsListNew::class.java)
                    // showToolsList then writes this same JSON back under toolsId.
                    showToolsList(obj)
                } else {
                    mySharedPref.toolsListingTimeStamp = System.currentTimeMillis()
                    // The stamp is renewed here too, so the interval restarts from this fetch.
                    presenter.loadTools(toolsId)
                }
            }
        }
    }

    /**
     * Sends two analytics events: one with the opening time, and one with the user id, the
     * category id and the shown title.
     */
    fun trackScreenView() {
        val openedAt = JSONObject()
        openedAt.put("Opened At", getCurrentDateTime())
        logEvent("Opened ToolsListingScreen", openedAt)

        val obj = JSONObject()
        obj.put("user_id", mySharedPref.userId)
        obj.put("category_id", toolsId)

        // Takes whatever text the TextView holds. If no title extra was given, this is the
        // layout's own text.
        findViewById<TextView>(ViewIds.tvTitle).text.let {
            obj.put("category_title", it)
        }

        logEvent("Tool List Viewed", obj)
    }
}
