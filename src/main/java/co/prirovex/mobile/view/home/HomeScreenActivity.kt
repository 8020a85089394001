/*
 * Hosts the app's main tabs in a ViewPager driven by five bottom tab labels. On every start or new
 * intent it routes deep links, shared links, push notifications and content the splash screen left
 * in the preferences to the screen they name. Tab changes go through showTab, which moves the
 * pager and recolours the labels, and the page listener keeps the labels in step with any other
 * page change. Presenter work (FCM token, notification read, completion and progress reports)
 * starts from onCreate and from EventBus events, and its view callbacks write the results back
 * into the shared preferences. The presenter must be attached before any of these calls, and the
 * static selectedToolId is shared with the tool details screen.
 */
package co.prirovex.mobile.view.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.dialog.CustomDialog
import app.dialog.RatingDialog
import app.injection.base.BaseActivity
import app.injection.home.SosPagerAdapter
import app.injection.home.SosPresenter
import app.injection.home.SosScreenView
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.CategoriesLoadedEvent
import co.prirovex.mobile.data.event.DisplayCategoriesProcessEvent
import co.prirovex.mobile.data.event.DisplayCorrespondingBackStackForToolsDetails
import co.prirovex.mobile.data.event.DisplayFavouriteSectionEvent
import co.prirovex.mobile.data.event.DisplayHomeCategoriesFragmentEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.MeditationCompleteStatusUpdateEvent
import co.prirovex.mobile.data.event.PopUpEvent
import co.prirovex.mobile.data.event.ProgramCompleteStatusUpdateEvent
import co.prirovex.mobile.data.event.ToolsCompleteStatusUpdateEvent
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.CompletedStatusRequest
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.HowToUseSOSResponse
import co.prirovex.mobile.data.model.UpdateProgressForAudioRequest
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.community.CommunityActivity
import co.prirovex.mobile.view.download.DownloadActivity
import co.prirovex.mobile.view.inAppBrowser.InAppBrowserActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.sendbird.android.SendBird
import kotlinx.android.synthetic.main.activity_home_screen.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import javax.inject.Inject

/**
 * The main screen: SosPagerAdapter's tabs behind a bottom navigation (dashboard, meditations,
 * programs, tools, profile; favourites at position 7 is reached through DisplayFavouriteSectionEvent).
 */
class HomeScreenActivity : BaseActivity(), SosScreenView {

    /**
     * Holds the hand-offs read here: pending tool, program and meditation ids, notification and
     * FCM flags, the launch count, and the session token that gates the FCM and chat updates.
     */
    @Inject
    lateinit var preferences: MySharedPref

    @Inject
    lateinit var settings: MySharedPref

    @Inject
    lateinit var presenter: SosPresenter

    /**
     * The pop-up bottom sheet that is showing or was last shown; kept so a second PopUpEvent is
     * ignored while it is open and so onDestroy can dismiss it.
     */
    private var popUpDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()
        // The layout must be set before any of the synthetic view properties below are touched.
        setContentView(R.layout.activity_home_screen)
        // Attached before registerFcmToken and markNotificationRead, which call into the presenter
        // further down.
        presenter.attachView(this)

        vpHome.setPagingEnabled(false)
        // Keeps pages up to four positions away from the current one alive, so from the dashboard
        // every other bottom tab keeps its fragment.
        vpHome.offscreenPageLimit = 4
        vpHome.adapter = SosPagerAdapter(supportFragmentManager)
        vpHome.addOnPageChangeListener(pageListener)

        tvTabHome.setOnClickListener(tabClickListener)
        tvTabMeditation.setOnClickListener(tabClickListener)
        tvTabPrograms.setOnClickListener(tabClickListener)
        tvTabTools.setOnClickListener(tabClickListener)
        tvTabProfile.setOnClickListener(tabClickListener)
        tvCommunity.setOnClickListener { startActivity(Intent(this, CommunityActivity::class.java)) }

        // The dashboard is selected first so that handleIntent can still move to another tab or
        // open a screen on top of it.
        showTab(TAB_HOME)
        handleIntent(intent)
        registerFcmToken()
        markNotificationRead()
        updateChatUser()
        countLaunch()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Stored so that later reads of getIntent, such as shouldShowMeditation, see the
            // newest extras rather than those of the first launch.
            setIntent(intent)
            handleIntent(intent)
        }
    }

    override fun onDestroy() {
        // A sheet still showing when the activity goes would leak its window, so it is dismissed
        // before anything else.
        popUpDialog?.dismiss()
        presenter.disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back from any other tab returns to the dashboard first.
        if (vpHome.currentItem != TAB_HOME) {
            showTab(TAB_HOME)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The dashboard shows its meditation panel when the intro ended on a meditation interest, or
     * while the panel was left open.
     */
    fun shouldShowMeditation(): Boolean {
        // Example: an intent with redirect_to_intro = "meditation" returns true even while
        // isShownMeditation is false.
        return "meditation" == intent?.getStringExtra("redirect_to_intro") || preferences.isShownMeditation
    }

    private fun handleIntent(intent: Intent) {
        // Offline start from the splash screen: the downloads are all that can be played.
        if (MySOSApplication.sessionToken == "downloads") {
            MySOSApplication.sessionToken = ""
            startActivity(Intent(this, DownloadActivity::class.java))
        }

        val redirectTo = intent.getStringExtra("redirect_to")
        val id = intent.getStringExtra("id")
        // Branches are tried in order and only the first match runs. An intent with redirect_to =
        // "program" and a "home" extra lands on the dashboard, and program_listing_data with an
        // empty id falls through to the later checks.
        when {
            redirectTo == "program_listing_data" && !TextUtils.isEmpty(id) -> {
                showTab(TAB_HOME)
                // The program screen opens above the dashboard; its "Opened HomeScreen" extra
                // defaults to "home" when the caller sent none.
                startActivity(Intent(this, CategoryProgressNewActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("title", intent.getStringExtra("title"))
                    .putExtra("home", "home")
                    .putExtra("Opened HomeScreen", intent.getStringExtra("Opened HomeScreen") ?: "home"))
            }
            intent.hasExtra("home") || intent.hasExtra("back") -> showTab(TAB_HOME)
            redirectTo == "meditation" -> showTab(TAB_MEDITATIONS)
            redirectTo == "program" -> showTab(TAB_PROGRAMS)
        }

        // Shared program link
        if (redirectTo == null && !TextUtils.isEmpty(id)) {
            // Only an id with no redirect_to at all counts as a shared program, so a
            // program_listing_data intent does not open the same program a second time.
            startActivity(Intent(this, CategoryProgressNewActivity::class.java).putExtra("id", id))
        }

        // Shared tool link
        intent.getStringExtra("toolsId")?.let {
            if (it.isNotEmpty()) {
                // Set before switching to the tools tab and opening the details screen, keeping
                // the shared id in step with the tool being opened.
                selectedToolId = it
                showTab(TAB_TOOLS)
                startActivity(Intent(this, ToolDetailsActivity::class.java).putExtra("toolsId", it))
            }
        }

        // Runs last, so pending content from the preferences opens above any screen the intent
        // itself started.
        openPendingContent()
    }

    /**
     * Opens what the splash screen, a deep link or a push notification left in the preferences,
     * and clears it so it opens only once. Locked content sends non-subscribers to the
     * subscription screen.
     */
    private fun openPendingContent() {
        val toolId = preferences.showTools
        val programId = preferences.showProgram
        val meditationId = preferences.showMeditation
        // Returns without touching any flag, so comingFromNotification and showSubscription stay
        // set until some content is pending.
        if (toolId.isNullOrEmpty() && programId.isNullOrEmpty() && meditationId.isNullOrEmpty()) {
            return
        }
        // All three ids are read first and then cleared together, so only one opens, in the order
        // tool, program, meditation. With both a tool and a meditation pending, the tool opens and
        // the meditation is dropped.
        preferences.showTools = null
        preferences.showProgram = null
        preferences.showMeditation = null
        // A push was already judged by NotificationHelper (showSubscription), and the splash it
        // restarts writes isFree=false, so isFree only decides for content from other sources.
        val fromNotification = preferences.comingFromNotification
        preferences.comingFromNotification = false

        // showSubscription forces the subscription screen; otherwise content from other sources is
        // blocked only when it is not free and no subscription is active. Example: isFree false,
        // no subscription and comingFromNotification false open the subscription screen, and since
        // the ids are already cleared, the content is not opened later.
        if (preferences.showSubscription || (!fromNotification && !preferences.isFree && !preferences.isMySubscriptionActive)) {
            preferences.showSubscription = false
            startActivity(Intent(this, NewSubscriptionActivity::class.java).putExtra("coming_from", "Notification"))
            return
        }
        when {
            !toolId.isNullOrEmpty() -> {
                selectedToolId = toolId
                startActivity(Intent(this, ToolDetailsActivity::class.java).putExtra("toolsId", toolId))
            }
            !programId.isNullOrEmpty() -> {
                startActivity(Intent(this, CategoryProgressNewActivity::class.java).putExtra("id", programId))
            }
            !meditationId.isNullOrEmpty() -> {
                startActivity(Intent(this, PlayerMainActivity::class.java)
                    .putExtra("meditation_id", meditationId)
                    .putExtra("coming_from", "meditations"))
            }
        }
    }

    private fun registerFcmToken() {
        // Goes on only with a session token stored and no earlier registration;
        // onFcmTokenRegistered sets isFCMRegistered once the presenter reports success.
        if (preferences.token.isNullOrEmpty() || preferences.isFCMRegistered) {
            return
        }
        val storedToken = preferences.fcmToken
        // A token saved by an earlier fetch is sent again without asking Firebase.
        if (!storedToken.isNullOrEmpty()) {
            presenter.registerFcmToken(storedToken)
            return
        }
        try {
            // The listener is tied to this activity, so it is dropped when the activity stops. An
            // empty token is neither saved nor sent, and an unfinished fetch is simply tried again
            // on the next start.
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(this) { result ->
                val token = result.token
                if (token.isNotEmpty()) {
                    preferences.fcmToken = token
                    presenter.registerFcmToken(token)
                }
            }
        } catch (e: IllegalStateException) {
            // No Firebase app configured: the token cannot be had and is not registered.
            e.printStackTrace()
        }
    }

    /**
     * The chat rooms show the user under the profile name and photo.
     */
    private fun updateChatUser() {
        // Skipped when no session token is stored.
        if (!preferences.token.isNullOrEmpty()) {
            SendBird.updateCurrentUserInfo(preferences.name, preferences.userImage, NoOpTransitionListener)
        }
    }

    /**
     * Counts the launches until the rating dialog's answer sets -1, and from the fifth on asks
     * for a rating of the app.
     */
    private fun countLaunch() {
        if (preferences.launchCount == -1) return
        // Example: a stored count of 4 becomes 5 here and the dialog shows; every later launch
        // shows it again until the count is -1.
        preferences.launchCount += 1
        if (preferences.launchCount >= 5) {
            RatingDialog(this, preferences, object : CustomDialog.ResultListener {
                override fun onResult(result: String) {}
            }, null).show()
        }
    }

    private fun markNotificationRead() {
        // The id stays stored until onNotificationRead clears it, so a request that never
        // succeeded is sent again on the next start.
        val notificationId = preferences.notificationId
        if (!notificationId.isNullOrEmpty()) {
            presenter.markNotificationRead(notificationId)
        }
    }

    private fun showTab(position: Int) {
        // updateTabs is also called directly because the pager reports onPageSelected only when
        // the position changes. For example, showTab(TAB_HOME) in onCreate finds the pager already
        // at 0, yet the labels still need colouring.
        vpHome.setCurrentItem(position, false)
        updateTabs(position)
    }

    private fun updateTabs(position: Int) {
        // The list order must match the TAB_ constants. A position outside 0 to 4, such as
        // TAB_FAVOURITES (7), leaves every label unselected and grey.
        val tabs = listOf(tvTabHome, tvTabMeditation, tvTabPrograms, tvTabTools, tvTabProfile)
        tabs.forEachIndexed { index, textView ->
            textView.isSelected = index == position
            textView.setTextColor(ContextCompat.getColor(this,
                if (index == position) R.color.white else R.color.colorUnselected))
        }
    }

    private val tabClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.tvTabHome -> showTab(TAB_HOME)
            R.id.tvTabMeditation -> showTab(TAB_MEDITATIONS)
            R.id.tvTabPrograms -> showTab(TAB_PROGRAMS)
            R.id.tvTabTools -> showTab(TAB_TOOLS)
            R.id.tvTabProfile -> showTab(TAB_PROFILE)
        }
    }

    /**
     * Keeps the labels in step with page changes that did not go through showTab.
     */
    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            updateTabs(position)
        }
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        // DisplayCategoriesProcessEvent opens the program named by event.programId.
        // CategoriesLoadedEvent, posted by onCategoryLoaded, hides the loader that showProgress
        // made visible.
        when (event) {
            is DisplayFavouriteSectionEvent -> showTab(TAB_FAVOURITES)
            is DisplayCorrespondingBackStackForToolsDetails -> showTab(TAB_TOOLS)
            is DisplayHomeCategoriesFragmentEvent -> showTab(TAB_PROGRAMS)
            is DisplayCategoriesProcessEvent -> startActivity(
                Intent(this, CategoryProgressNewActivity::class.java).putExtra("id", event.programId))
            is CategoriesLoadedEvent -> hideProgress()
            is PopUpEvent -> showPopUp(event)
        }
    }

    /**
     * Completion of a tool, program or meditation, posted sticky by the screens that finish them.
     */
    override fun onStickyEventReceived(event: Event) {
        super.onStickyEventReceived(event)
        when (event) {
            is ToolsCompleteStatusUpdateEvent -> {
                // Each sticky event is removed before it is handled so that it is not delivered
                // again when a subscriber next registers. A null tool, or an empty program or
                // meditation id, then reports nothing.
                EventBus.getDefault().removeStickyEvent(event)
                event.tool?.let { presenter.markCompletedStatus(CompletedStatusRequest(tool = it)) }
            }
            is ProgramCompleteStatusUpdateEvent -> {
                EventBus.getDefault().removeStickyEvent(event)
                if (event.program.isNotEmpty()) {
                    presenter.markCompletedStatus(CompletedStatusRequest(program = event.program))
                }
            }
            is MeditationCompleteStatusUpdateEvent -> {
                EventBus.getDefault().removeStickyEvent(event)
                if (event.meditation.isNotEmpty()) {
                    presenter.markCompletedStatus(CompletedStatusRequest(meditation = event.meditation))
                }
            }
        }
    }

    /** A program track the player finished (posted sticky), sent as the user's progress. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onProgress(request: UpdateProgressForAudioRequest) {
        // Removed first, like the completion events, so the same progress is not sent twice.
        EventBus.getDefault().removeStickyEvent(request)
        presenter.updateProgress(request)
    }

    /**
     * The home pop-up from the server, shown in a bottom sheet: fully expanded when it is a
     * full-screen pop-up, at its measured height otherwise.
     */
    private fun showPopUp(event: PopUpEvent) {
        // Nothing is shown on a finishing activity, and a PopUpEvent arriving while a sheet is
        // open is dropped rather than stacked.
        if (isFinishing || popUpDialog?.isShowing == true) {
            return
        }
        // Inflated without a parent; the dialog supplies one in setContentView.
        val sheet = LayoutInflater.from(this).inflate(R.layout.layout_home_popup, null)
        sheet.findViewById<TextView>(R.id.tvTitle).text = event.title
        sheet.findViewById<TextView>(R.id.tvDescription).text = event.description
        val image = sheet.findViewById<ImageView>(R.id.ivPopUpImage)
        // imageUrl takes precedence over thumbnailUrl; with neither, the image view is hidden.
        val imageUrl = if (!event.imageUrl.isNullOrEmpty()) event.imageUrl else event.thumbnailUrl
        if (!imageUrl.isNullOrEmpty()) {
            image.visibility = View.VISIBLE
            image.loadImage(imageUrl, getDefaultPlaceholderResId(), getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP)
        } else {
            image.visibility = View.GONE
        }
        val action = sheet.findViewById<TextView>(R.id.tvAction)
        // actionLink takes precedence over videoUrl; with neither there is no action button and
        // the sheet can only be closed. The button label falls back to R.string.ok.
        val link = if (!event.actionLink.isNullOrEmpty()) event.actionLink else event.videoUrl
        if (!link.isNullOrEmpty()) {
            action.visibility = View.VISIBLE
            action.text = if (!event.actionButtonLabel.isNullOrEmpty()) event.actionButtonLabel else getString(R.string.ok)
            action.setOnClickListener {
                // Dismissed before the browser opens, so the sheet is gone when the user comes
                // back.
                popUpDialog?.dismiss()
                startActivity(Intent(this, InAppBrowserActivity::class.java)
                    .putExtra("url", link)
                    .putExtra("coming_from", event.title ?: ""))
            }
        } else {
            action.visibility = View.GONE
        }
        sheet.findViewById<TextView>(R.id.tvClose).setOnClickListener { popUpDialog?.dismiss() }

        val dialog = BottomSheetDialog(this)
        dialog.setContentView(sheet)
        dialog.setOnShowListener(if (event.isFullScreen) BottomSheetShowListener else BottomSheetPeekListener)
        // Stored before show, so the guard at the top sees it for any PopUpEvent that follows.
        popUpDialog = dialog
        dialog.show()
    }

    private fun trackScreenOpened() {
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened HomeScreen", properties)
    }

    // SosScreenView

    override fun showHowToUse(howToUse: HowToUseSOSResponse) {
        // Cached as JSON together with the time it was saved.
        preferences.howtoUseSOSData = Gson().toJson(howToUse)
        preferences.howtoUseSOSTimeStamp = System.currentTimeMillis()
    }

    override fun onProgressUpdated(response: CommonResponse) {
    }

    override fun onFcmTokenRegistered() {
        // Stops registerFcmToken from sending the token again on later starts.
        preferences.isFCMRegistered = true
    }

    override fun onNotificationRead() {
        preferences.notificationId = null
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: Int) {
        showErrorToast(getString(errorMessage))
    }

    override fun showErrorResponse(error: ErrorResponse) {
        showErrorResponse(error, clParent)
    }

    companion object {
        /**
         * Pager positions. The first five match the bottom labels in updateTabs; TAB_FAVOURITES
         * has no label.
         */
        private const val TAB_HOME = 0
        private const val TAB_MEDITATIONS = 1
        private const val TAB_PROGRAMS = 2
        private const val TAB_TOOLS = 3
        private const val TAB_PROFILE = 4
        private const val TAB_FAVOURITES = 7

        /**
         * The tool the tools tab's detail page shows.
         */
        @JvmStatic
        var selectedToolId: String? = null

        /**
         * A category screen finished loading; the home screen stops showing its loader.
         */
        @JvmStatic
        fun onCategoryLoaded() {
            EventBus.getDefault().post(CategoriesLoadedEvent())
        }
    }
}
