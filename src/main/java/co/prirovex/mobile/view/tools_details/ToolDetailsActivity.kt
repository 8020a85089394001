/*
 * Shows one tool's details screen. It reads the tool id and an optional image URL from the
 * launching intent, holds the shared-element enter transition until the header image reports
 * loaded or 1.5 s pass, and asks the presenter for details on every resume. The presenter answers
 * through the ToolsDetailsView callbacks: the first showToolsDetails call fills the header, HTML
 * content, web view and share object, while later calls only refresh the favourite and rating
 * icons. Favourite, rate and share actions come both from the toolbar icons and from a circular
 * menu, and all of them read and change the isFavorite and isAlreadyRated flags.
 * presenter.attachView in onStart has to run before the load in onResume.
 */
package co.prirovex.mobile.view.tools_details

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.transition.Transition
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView.ScaleType
import androidx.core.widget.NestedScrollView
import app.injection.base.BaseActivity
import app.tools.details.ToolsDetailsPresenter
import app.tools.details.ToolsDetailsView
import app.util.BlurHelper
import app.util.CircleLayoutDialog2
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import app.util.toBitmap
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.ImageLoadingStateEvent
import co.prirovex.mobile.data.event.ToolsCompleteStatusUpdateEvent
import co.prirovex.mobile.data.model.AddAsFavouriteToolsRequest
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.ToolsDetailsModel
import co.prirovex.mobile.view.rating.RatingActivity
import com.google.android.material.appbar.AppBarLayout
import io.branch.referral.util.ShareSheetStyle
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import kotlinx.android.synthetic.main.activity_tools_details_new.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ToolDetailsActivity : BaseActivity(), ToolsDetailsView, View.OnClickListener {
    lateinit var presenter: ToolsDetailsPresenter
    lateinit var mySharedPref: MySharedPref
    /**
     * Built in showToolsDetails only when the response carries a share link, so it stays null
     * until then, and shareTool shows no sheet while it is null.
     */
    var branchObject: BranchUniversalObject? = null
    private var isFavorite = false
    private var isAlreadyRated: Boolean = false
    private var toolId: String? = null
    private var imageUrl: String? = null
    /**
     * Shared by the 1500 ms fallback timer in onCreate and by onEventReceived, so that the timer
     * skips starting the postponed transition once the image event has already started it.
     */
    private var isImageLoaded = false
    private var isFree: Boolean = false
    /**
     * Set on the first successful details response; later responses, such as the reload on
     * returning from RatingActivity, only refresh the favourite and rating state.
     */
    private var hasLoadedDetails = false
    private var shareLink: String? = ""
    /**
     * Stays empty until details arrive, and onDestroy skips time tracking while it is empty.
     */
    private var toolName = ""

    /**
     * One listener serves every view registered in onCreate, and the branch is picked by view id.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btNoInternetRetry -> {
                // Retry does nothing when no tool id was delivered in the intent.
                toolId?.let {
                    presenter.loadToolDetails(it)
                }
            }
            R.id.ivScrollUpRect -> {
                val rateIcon = if (isAlreadyRated) {
                    R.drawable.ic_already_rated
                } else {
                    R.drawable.ic_rate_circular
                }
                val favoriteIcon = if (isFavorite) {
                    R.drawable.ic_already_favorite_circular
                } else {
                    R.drawable.ic_favorite_circular
                }
                // The blurred snapshot of the content becomes the backdrop behind the circular
                // menu, and a plain bitmap of the same content is handed to the dialog.
                ivBackgroundNew.setImageBitmap(BlurHelper.blurView(clParent))
                val bitmapImage = clParent.toBitmap()
                // The dialog callback identifies the tapped item by comparing its name with these
                // same strings, so names and icons must stay in matching order.
                val names = arrayListOf(getString(R.string.share), getString(R.string.favorite), getString(R.string.rate))
                val icons = arrayListOf(R.drawable.ic_share_circular, favoriteIcon, rateIcon)
                val circleLayoutDialog2 = CircleLayoutDialog2(
                    this,
                    bitmapImage,
                    0f,
                    90f,
                    names,
                    icons,
                    R.color.white,
                    mySharedPref
                ) { name, _ ->
                    if (name == getString(R.string.share)) {
                        shareTool()
                    } else if (name == getString(R.string.favorite)) {
                        // The flag is flipped before the request is sent, and showFavouriteStatus
                        // later redraws the icons from this flag rather than from the response.
                        if (isFavorite) {
                            isFavorite = false
                            presenter.addAsFavourite(AddAsFavouriteToolsRequest(toolId, isFavorite))
                        } else {
                            isFavorite = true
                            presenter.addAsFavourite(AddAsFavouriteToolsRequest(toolId, isFavorite))
                        }
                    } else if (name == getString(R.string.rate)) {
                        if (!isAlreadyRated) {
                            val intent = Intent(this, RatingActivity::class.java)
                                .putExtra("coming_from", "tools")
                                .putExtra("id", toolId)
                            startActivity(intent)
                        } else {
                            showSuccessToast(getString(R.string.already_rated))
                        }
                    }
                }
                circleLayoutDialog2.show(clCircle, ivCancel, parentView)

                // The app bar stays hidden while the menu is open; onBackPressed makes it visible
                // again when it closes parentView.
                appbar.visibility = View.GONE
            }
            R.id.tvScrollBottom -> {
                appbar.setExpanded(false)
                // A very large y asks the web view for the bottom of its content, and the nested
                // scroll view is then sent to its bottom as well.
                webView.scrollTo(0, 1000000000)
                nsView.fullScroll(NestedScrollView.FOCUS_DOWN)
            }
            R.id.ivScrollUpImage -> {
                appbar.setExpanded(true)
                nsView.fullScroll(NestedScrollView.FOCUS_UP)
                webView.scrollTo(0, 0)
            }
            R.id.ivBack -> {
                onBackPressed()
            }
            // Both icon variants toggle the same flag, so a tap on either one sends the opposite
            // of the current state, for example true becomes a request with false.
            R.id.ivFavorite, R.id.ivFavoriteVertical -> {
                if (isFavorite) {
                    isFavorite = false
                    presenter.addAsFavourite(AddAsFavouriteToolsRequest(toolId, isFavorite))
                } else {
                    isFavorite = true
                    presenter.addAsFavourite(AddAsFavouriteToolsRequest(toolId, isFavorite))
                }
            }
            R.id.ivStar, R.id.ivStarVertical -> {
                // The rating screen receives the tool id and the "tools" origin; a tool that is
                // already rated only shows a toast.
                if (!isAlreadyRated) {
                    val intent = Intent(this, RatingActivity::class.java)
                        .putExtra("coming_from", "tools")
                        .putExtra("id", toolId)
                    startActivity(intent)
                } else {
                    showSuccessToast(getString(R.string.already_rated))
                }
            }
            R.id.ivShare, R.id.ivShareVertical -> {
                shareTool()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools_details_new)
        // Holds the enter transition until the header image is ready; the image event, the 1500 ms
        // timer or a missing image URL releases it.
        supportPostponeEnterTransition()
        // The transition name comes from the caller so that it matches the shared element on the
        // previous screen.
        intent?.getStringExtra("shared_element")?.let {
            ivBackground.transitionName = it
        }
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition?) {
                // On transition start, the property named by the same extra is animated on
                // ivBackground to 40 over 250 ms.
                val objAnim = ObjectAnimator
                    .ofFloat(ivBackground, intent?.getStringExtra("shared_element"), 40f)
                objAnim.duration = 250
                objAnim.start()
            }

            override fun onTransitionEnd(transition: Transition?) {
            }

            override fun onTransitionResume(transition: Transition?) {
            }

            override fun onTransitionPause(transition: Transition?) {
            }

            override fun onTransitionCancel(transition: Transition?) {
            }
        })
        // A let block assigning toolId returns Unit, so finish() runs only when the extra is
        // absent; onCreate still runs to its end after that call.
        intent?.getStringExtra("toolsId")?.let {
            toolId = it
        } ?: finish()
        // With an image URL the header loads right away and the transition waits for it; without
        // one, the transition is started at once.
        intent?.getStringExtra("isImage")?.let {
            imageUrl = it
            ivBackground.loadImageWithOptions(
                it,
                getDefaultPlaceholderResId(), getPlaceholderResId(),
                ScaleType.CENTER_CROP, R.color.light_pink, true
            )
        } ?: run {
            supportStartPostponedEnterTransition()
        }

        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarLayout?.post {
                // The difference is zero only when the bar is fully collapsed, for example an
                // offset of -600 with a total scroll range of 600.
                if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                    ivBackground.visibility = View.VISIBLE
                    onScrollOffset(View.VISIBLE)
                    ivBlur.visibility = View.VISIBLE
                    ivScrollUpImage.visibility = View.VISIBLE
                } else {
                    ivBackground.visibility = View.VISIBLE
                    tvScrollBottom.visibility = View.VISIBLE
                    ivScrollUpImage.visibility = View.GONE
                    onScrollOffset(View.GONE)
                }
            }
        })

        ivBackground.visibility = View.VISIBLE
        ivBack.setOnClickListener(this)
        ivStar.setOnClickListener(this)
        ivStarVertical.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        ivShareVertical.setOnClickListener(this)
        tvScrollBottom.setOnClickListener(this)
        ivFavorite.setOnClickListener(this)
        ivFavoriteVertical.setOnClickListener(this)
        ivScrollUpImage.setOnClickListener(this)
        ivScrollUpRect.setOnClickListener(this)
        btNoInternetRetry.setOnClickListener(this)
        clCircle.setRadius(250)
        // Fallback so that the screen is not left postponed when no matching image event arrives
        // within 1.5 s.
        Handler().postDelayed({
            if (!this.isFinishing && !isImageLoaded) {
                supportStartPostponedEnterTransition()
                isImageLoaded = true
            }
        }, 1500)

        trackOpened()
    }

    /**
     * Sends the event whose timer showToolsDetails started under the same name, so the recorded
     * value spans from the last details load to destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!TextUtils.isEmpty(toolName))
            MySOSApplication.mixPanel.track("Tools_Time_Spend "+toolName)

    }

    private fun trackOpened() {
        val props = JSONObject()
        props.put("Opened At", getCurrentDateTime())
        logEvent("Opened ToolsDetailsScreen", props)
    }

    private fun onScrollOffset(viewStatus: Int) {
        // No-op hook for app bar offset changes.
    }

    /**
     * Reloads on every resume, which is how a rating submitted in RatingActivity shows up on
     * return; the sticky event carries the tool id to whoever subscribes.
     */
    override fun onResume() {
        super.onResume()
        toolId?.let {
            presenter.loadToolDetails(it)
            EventBus.getDefault().postSticky(ToolsCompleteStatusUpdateEvent(it))
        }
    }

    /**
     * Back first closes the circular menu overlay and restores the app bar; only when the overlay
     * is hidden does it finish with the reverse transition.
     */
    override fun onBackPressed() {
        if (parentView.visibility == View.VISIBLE) {
            parentView.visibility = View.GONE
            appbar.visibility = View.VISIBLE
        } else {
            supportFinishAfterTransition()
        }
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showErrorMessage(messageRes: Int) {
        showSuccessToast(getString(messageRes))
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
    }

    /**
     * Responses that arrive while the activity is finishing are ignored.
     */
    override fun showToolsDetails(toolsDetailsModel: ToolsDetailsModel) {
        if (!this.isFinishing) {
            toolName = toolsDetailsModel.result.name ?: ""
            // Starts a timer on each load; onDestroy tracks an event with the same name to close
            // it.
            MySOSApplication.mixPanel.timeEvent("Tools_Time_Spend "+toolsDetailsModel.result.name)
            if (!hasLoadedDetails) {
                hasLoadedDetails = true
                isFree = toolsDetailsModel.result.isFree
                clInternet.visibility = View.GONE
                ivBackground.visibility = View.VISIBLE
                // The response image is used only when the intent gave none, because an intent
                // image is already shown in the header.
                if (imageUrl.isNullOrEmpty()) {
                    ivBackground.loadImageWithOptions(
                        toolsDetailsModel.result.imageFullUrl,
                        getDefaultPlaceholderResId(), getPlaceholderResId(),
                        ScaleType.CENTER_CROP, R.color.light_pink
                    )
                }
                toolsDetailsModel.result.content?.let {
                    // The same HTML goes both to the HtmlTextView, with remote images fetched over
                    // HTTP, and to the web view.
                    html_text.setHtml(it, HtmlHttpImageGetter(html_text))
                    webView.settings.builtInZoomControls = true
                    webView.settings.displayZoomControls = false
                    // JavaScript must be enabled for the padding script injected in onPageFinished
                    // to run.
                    webView.settings.javaScriptEnabled = true
                    // The HTML is passed base64-encoded, so characters such as '#' or '%' inside
                    // it need no percent-escaping for loadData.
                    webView.loadData(
                        Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
                        "text/html; charset=utf-8",
                        "base64"
                    )
                    webView.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String) {
                            // Runs after each page load and adds padding to the body, leaving 55px
                            // at the bottom and 20px on the other sides.
                            webView.loadUrl("javascript:(function(){ document.body.style.paddingBottom = '55px'; document.body.style.paddingRight = '20px'; document.body.style.paddingLeft = '20px'; document.body.style.paddingTop = '20px'; })();")
                            view.setInitialScale(100)
                        }
                    }
                }
                toolsDetailsModel.result.name?.let {
                    tvTools.text = it.toTitleCase()
                }

                // This runs after tvTools has been set, so the logged title is the title-cased
                // name; it is logged on the first load only.
                val props = JSONObject()
                props.put("user_id", mySharedPref.userId)
                props.put("tool_id", toolId)
                props.put("tool_title", tvTools.text)
                logEvent("Tool Viewed", props)

                toolsDetailsModel.result.description?.let {
                    tvTitle.text = it
                }
                // The share title also reads tvTools.text, so this block must stay after the name
                // is set.
                toolsDetailsModel.result.shareLink?.let {
                    shareLink = it
                    val buo = BranchUniversalObject().setCanonicalUrl(it)
                        .setCanonicalIdentifier("")
                        .setTitle(String.format(getString(R.string.share_content), tvTools.text))
                    branchObject = buo
                    branchObject?.setContentMetadata(ContentMetadata().addCustomMetadata("toolId", toolId))
                }
                isFavorite = toolsDetailsModel.result.isMyFavorite
                isAlreadyRated = toolsDetailsModel.result.isAlreadyRated
                if (isFavorite) {
                    ivFavorite.setImageDrawable(getDrawable(R.drawable.ic_favorite_activated))
                    ivFavoriteVertical.setImageDrawable(getDrawable(R.drawable.ic_favorite_activated))
                } else {
                    ivFavorite.setImageDrawable(getDrawable(R.drawable.ic_favorite_white))
                    ivFavoriteVertical.setImageDrawable(getDrawable(R.drawable.ic_favorite_white))
                }
                if (isAlreadyRated) {
                    ivStar.setImageDrawable(getDrawable(R.drawable.ic_star_filled))
                    ivStarVertical.setImageDrawable(getDrawable(R.drawable.ic_star_filled))
                } else {
                    ivStar.setImageDrawable(getDrawable(R.drawable.ic_star_white))
                    ivStarVertical.setImageDrawable(getDrawable(R.drawable.ic_star_white))
                }
                // When the circular menu trigger is visible, the app bar starts collapsed.
                if (ivScrollUpRect.visibility == View.VISIBLE) {
                    appbar.setExpanded(false)
                }
                // The content is revealed only after it has been laid out and filled in.
                clParent.post {
                    clParent.visibility = View.VISIBLE
                }
            } else {
                isFavorite = toolsDetailsModel.result.isMyFavorite
                isAlreadyRated = toolsDetailsModel.result.isAlreadyRated
                if (isFavorite) {
                    ivFavorite.setImageDrawable(getDrawable(R.drawable.ic_favorite_activated))
                    ivFavoriteVertical.setImageDrawable(getDrawable(R.drawable.ic_favorite_activated))
                } else {
                    ivFavorite.setImageDrawable(getDrawable(R.drawable.ic_favorite_white))
                    ivFavoriteVertical.setImageDrawable(getDrawable(R.drawable.ic_favorite_white))
                }
                if (isAlreadyRated) {
                    ivStar.setImageDrawable(getDrawable(R.drawable.ic_star_filled))
                    ivStarVertical.setImageDrawable(getDrawable(R.drawable.ic_star_filled))
                } else {
                    ivStar.setImageDrawable(getDrawable(R.drawable.ic_star_white))
                    ivStarVertical.setImageDrawable(getDrawable(R.drawable.ic_star_white))
                }
            }
        }

    }

    /**
     * The icons reflect the flag already flipped in onClick; green text background means the tool
     * was added, reddish means it was removed.
     */
    override fun showFavouriteStatus(commonResponse: CommonResponse) {
        if (isFavorite) {
            ivFavorite.setImageDrawable(getDrawable(R.drawable.ic_favorite_activated))
            ivFavoriteVertical.setImageDrawable(getDrawable(R.drawable.ic_favorite_activated))
        } else {
            ivFavorite.setImageDrawable(getDrawable(R.drawable.ic_favorite_white))
            ivFavoriteVertical.setImageDrawable(getDrawable(R.drawable.ic_favorite_white))
        }
        commonResponse.result?.let {
            it.message?.let {
                showBottomToast(it,
                    if (isFavorite) R.color.apple else R.color.reddish,
                    R.color.white)
            }
        }
    }

    /**
     * The view is attached here so that it is in place before onResume asks for details.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        // Only an event for this screen's own header URL counts: a loaded image is stretched to
        // fit, a failed one falls back to centered, and in both cases the transition is released.
        if (event is ImageLoadingStateEvent) {
            imageUrl?.let {
                if (it.contentEquals(event.imageUrl)) {
                    if (event.hasImageLoaded) {
                        ivBackground.scaleType = ScaleType.FIT_XY
                    } else {
                        ivBackground.scaleType = ScaleType.FIT_CENTER
                    }
                    isImageLoaded = true
                    supportStartPostponedEnterTransition()
                }
            }
        }
    }

    /**
     * Logs the share before anything else, then opens the share sheet with fresh metadata that
     * adds isFree to the tool id.
     */
    fun shareTool() {
        // track share tool
        val props = JSONObject()
        props.put("user_id", mySharedPref.userId)
        props.put("type", "tool")
        logEvent("Share", props)

        // shareLink starts non-null, so this block runs even before details load; the sheet
        // appears only once branchObject exists.
        shareLink?.let {
            val dialog = ShareSheetStyle(
                this,
                getString(R.string.app_name),
                String.format(getString(R.string.share_content), tvTools.text)
            )
            dialog.setMoreOptionStyle(getDrawable(android.R.drawable.ic_menu_search), "Show more")
            dialog.setAsFullWidthStyle(true)
            dialog.setSharingTitle("Share With")
            // Setting the metadata replaces the object's previous metadata, and showShareSheet
            // reports back to ShareLinkListener.
            branchObject?.setContentMetadata(ContentMetadata().addCustomMetadata("toolId", toolId).addCustomMetadata("isFree", isFree.toString()))
                ?.showShareSheet(this, LinkProperties(),
                dialog,
                ShareLinkListener())
        }
    }
}
