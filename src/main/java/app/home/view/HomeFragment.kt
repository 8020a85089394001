/*
 * Drives the home screen. In onViewCreated it attaches itself to the injected presenter, wires the
 * click listeners and asks for home data, quick-start programs, interest programs and interest
 * meditations. onResume repeats those four loads, and setUserVisibleHint reloads the home data.
 * The presenter answers through the HomeView callbacks, which fill the daily card, the
 * just-for-you card, the quick-start card, the recent activities and the trial banner, and post
 * popup and category events on the default EventBus. Mode flags shared by the click handlers,
 * onResume and the data callbacks decide which list the clParentManageStress overlay shows and
 * whether late data rebuilds it.
 */
package app.home.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.injection.base.BaseFragment
import app.injection.decoration.GridSpacingItemDecoration
import app.injection.home.childa.LastActivityAdapter
import app.util.AppUtility
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage
import app.util.loadImageWithOptions

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MeditationInterestList
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.CategoriesLoadedEvent
import co.prirovex.mobile.data.event.DisplayCategoriesProcessEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.HidaMeditation
import co.prirovex.mobile.data.event.NoPopUpEvent
import co.prirovex.mobile.data.event.PopUpEvent
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.HomeInterest
import co.prirovex.mobile.data.model.HomeInterestResponse
import co.prirovex.mobile.data.model.HomeQuickStartResponse
import co.prirovex.mobile.data.model.HomeScreenDataModel
import co.prirovex.mobile.data.model.InterestResponseHome
import co.prirovex.mobile.data.model.MyActivitiesList
import co.prirovex.mobile.data.model.ProgramProgressItem
import co.prirovex.mobile.data.model.ProgramProgressResult
import co.prirovex.mobile.data.model.SOSOfTheDayModel
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.download.DownloadActivity
import co.prirovex.mobile.view.favorite.FavoriteActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.intro.topicinterest.TopicInterestActivity
import co.prirovex.mobile.view.notification.NotificationListActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.subscription.LatestSubscriptionActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity

import kotlinx.android.synthetic.main.fragment_home.*

import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

import java.util.Locale

import javax.inject.Inject
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

/**
 * Implements View.OnClickListener for the ids handled in onClick, and HomeView so the presenter
 * can push results; attachView is called in onViewCreated before any load is issued.
 */
class HomeFragment : BaseFragment(), View.OnClickListener, HomeView {

companion object Companion {

}

// Injection
@Inject
lateinit var presenter: HomePresenterImpl

/**
 * Holds the persisted user flags (guest, subscription, trial and one-shot screen flags) that
 * nearly every branch reads; several flags are consumed here by writing false back after use.
 */
@Inject
lateinit var mySharedPref: MySharedPref

/**
 * Passed to the list adapters, and used to count the days between the subscription start and
 * expiry dates.
 */
@Inject
lateinit var utility: AppUtility

// Variables
private var quickStartActive = false
/**
 * Set when the home data carries a daily item with a type; together with quickStartActive it picks
 * the recent-activity layout in showLastActivities.
 */
private var sosOfTheDayActive = false
/**
 * Assigned only when the home data carries a daily item, so the daily card's click listener checks
 * isInitialized before reading it.
 */
lateinit var sosOfThe: SOSOfTheDayModel
/**
 * A new ProgramAdapter is built and swapped into rvPrograms whenever the overlay list changes
 * source or its data reloads while shown.
 */
lateinit var homeInterestAdapter: ProgramAdapter
/**
 * Copied from the home data; when true, the quick-start card opens the overlay list instead of the
 * active quick-start program.
 */
private var quickStartCompleted = false
/**
 * quickStartMode means the overlay lists quick-start programs and manageStressMode means it lists
 * interest programs; every path in this class that sets one of them clears the other.
 */
var quickStartMode = false
var manageStressMode = false
/**
 * Gates the daily card in showHomeScreen; it is set from the stored flag in onViewCreated and
 * always set once the page becomes visible with an injected presenter.
 */
private var dailyPowerUpShown = false
/**
 * Records that the quick-start program screen was launched; onResume uses it with justForYouMode
 * to reopen the matching overlay list when closeProgramProgress is stored.
 */
var quickStartOpen = false
/**
 * Set when the just-for-you card launches the interest program; in onResume it takes precedence
 * over quickStartOpen.
 */
var justForYouMode = false
/**
 * True when the home data's active interest type is meditation. In that mode the just-for-you card
 * opens the meditation overlay and onResume discards the one-shot overlay flags;
 * handleInterestData resets it.
 */
var meditationActive = false
/**
 * Holds the just-for-you card image URL (from program progress or interest data), which the card
 * click passes on as isImage; it is not the daily item image.
 */
var sosImage = ""
/**
 * Id opened by the just-for-you card, either the interest program id or the active meditation id;
 * if it is empty, the card's program-launch branch does nothing.
 */
var interestProgramId = ""
/**
 * Backing list handed to LastActivityAdapter; it is cleared and refilled in place on each call to
 * showLastActivities.
 */
var myActivities: MutableList<MyActivitiesList> = mutableListOf()

/**
 * Id, image and name of the active quick-start program, sent as extras by the quick-start card;
 * each keeps its old value if a later response omits it.
 */
private var quickStartId = ""
private var quickStartImage = ""
private var quickStartName = ""
/**
 * Filled by showHomeInterests and listed in the overlay while manageStressMode is set.
 */
var interestPrograms = mutableListOf<HomeInterest>()
/**
 * Filled by showQuickStart and listed in the overlay while quickStartMode is set.
 */
private var quickStartPrograms = mutableListOf<HomeInterest>()
/**
 * Joined with a space to form the overlay and meditation headings, so title "Sleep" and subtitle
 * "Better" give "Sleep Better"; if a response omits either value, the previous one stays.
 */
var interestSubtitle = ""
var interestTitle = ""

// Listeners
val sosCardClickListener = View.OnClickListener {
    val properties = JSONObject()
    properties.put("card_name", "sos daily power up")
    // The event is logged before any branch, so locked and unlocked taps are both counted.
    trackEvent("Home Card Tap", properties)
    // The branch follows the lock icon, which showHomeScreen sets from the subscription flag and
    // isFree, rather than reading those values again.
    if (ivLock.visibility == View.VISIBLE) {
        if (mySharedPref.isGuestUser) {
            startActivity(Intent(activity, IntroActivity::class.java).putExtra("coming_from", "HOME"))
        } else {
            startActivity(Intent(activity, NewSubscriptionActivity::class.java).putExtra("coming_from", "Home"))
        }
    } else {
        // A tap before any daily item arrives would hit an uninitialised lateinit field, so such a
        // tap does nothing.
        if (::sosOfThe.isInitialized) {
            // A null isFree is not treated as locked here. Such an item opens for a non-subscriber
            // only if the lock is hidden, and showHomeScreen shows the lock for a null isFree when
            // there is no subscription.
            if (!mySharedPref.isMySubscriptionActive && sosOfThe.isFree == false) {
                startActivity(
                    Intent(context, NewSubscriptionActivity::class.java).putExtra(
                        "coming_from",
                        "Home"
                    )
                )
                return@OnClickListener
            }
            val type = sosOfThe.type
            if (type != null) {
                // Types are matched exactly and case-sensitively; a type other than meditation,
                // tool or program makes the tap do nothing.
                if (type.contentEquals("meditation")) {
                    val activity = this.activity
                    if (activity != null) {
                        val playerIntent = Intent(
                            activity, PlayerMainActivity::class.java
                        )
                        playerIntent.putExtra("meditation_id", sosOfThe.id)
                        playerIntent.putExtra("Opened HomeScreen", "home")
                        playerIntent.putExtra("coming_from", "meditations")
                        playerIntent.putExtra("background_image", sosOfThe.image)
                        startActivity(playerIntent)
                    }
                } else if (type.contentEquals("tool")) {
                    val intent = Intent(activity, ToolDetailsActivity::class.java)
                    intent.putExtra("toolsId", sosOfThe.id)
                    var sharingTransTitle: String? = ""
                    view
                    // The heading image's transition name becomes the shared-element name; a null
                    // name is turned into an empty string so that both the extra and the animation
                    // get a non-null value.
                    sharingTransTitle = ViewCompat.getTransitionName(ivImageHeading)
                    if (sharingTransTitle == null) sharingTransTitle = ""
                    var option: ActivityOptionsCompat? = null
                    if (activity != null) {
                        option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity!!, ivImageHeading, sharingTransTitle
                        )
                    }
                    intent.putExtra("shared_element", sharingTransTitle)
                    // Launched through the host activity with request code 10 and the
                    // scene-transition bundle, so the heading image animates into the tool screen.
                    activity?.startActivityFromFragment(
                        this@HomeFragment,
                        intent,
                        10,
                        option?.toBundle()
                    ) ?: activity?.startActivity(intent)
                    // Set on the application object's static field after the launch call, not
                    // passed as an extra.
                    MySOSApplication.playbackRate = "2"
                } else if (type.contentEquals("program")) {
                    // Program items open the program screen with the item id, the image and this
                    // class's simple name as redirect_to.
                    val intent = Intent(activity, CategoryProgressNewActivity::class.java)
                    intent.putExtra("id", sosOfThe.id)
                    intent.putExtra("Opened HomeScreen", "home")
                    intent.putExtra("isImage", sosOfThe.image)
                    intent.putExtra("redirect_to",javaClass.simpleName)

                    var sharingTransTitle: String? = ""
                    view
                    sharingTransTitle = ViewCompat.getTransitionName(ivImageHeading)
                    if (sharingTransTitle == null) sharingTransTitle = ""
                    var option: ActivityOptionsCompat? = null
                    if (activity != null) {
                        option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity!!, ivImageHeading, sharingTransTitle
                        )
                    }
                    intent.putExtra("shared_element", sharingTransTitle)
                    startActivity(intent)
                }
            }
        }
    }
}

// Functions
fun hideStressViews() {
    // Hides both overlays after one second. Handler() with no argument binds to the calling
    // thread's Looper, so it must be called on a thread that has one; the activity check skips the
    // change if the fragment has been detached in the meantime.
    Handler().postDelayed({
        if (activity != null) {
            clParentManageStress.visibility = View.GONE
            clParentManageStressMeditation.visibility = View.GONE
        }
    }, 1000)
}

/**
 * showHomeScreen calls this on every load whose quick start is reported completed, so the event is
 * sent once per load, not once in total.
 */
fun trackQuickStartCompleted() {
    val properties = JSONObject()
    properties.put("is_completed", true)
    properties.put("user_id", mySharedPref.userId)
    trackEvent("Quick Start Completed", properties)
}

// Overrides
override fun hideProgress() {
    // The null check covers the case where the synthetic view lookup finds no view, for example
    // after the view is destroyed.
    if (progress != null) {
        progress.visibility = View.GONE
    }
}

/**
 * Only a RESULT_OK result for request 111 that carries a program_id extra is handled; that id is
 * rebroadcast as a DisplayCategoriesProcessEvent on the default EventBus, and all other results
 * are ignored.
 */
override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
        when (requestCode) {
            111 -> if (data != null) {
                val programId = data.getStringExtra("program_id")
                if (programId != null) {
                    EventBus.getDefault().post(DisplayCategoriesProcessEvent(programId))
                }
            }
        }
    }
}

/**
 * Single handler for the views registered with this in onViewCreated; a null view or an unknown id
 * matches no branch and has no effect.
 */
override fun onClick(view: View?) {
    when (view?.id) {
        // Reloads only the home data; the quick-start and interest lists are not requested again.
        R.id.tvGoToDownloadsRetry -> presenter.loadHomeScreenData()
        R.id.ivChat -> {
            val properties = JSONObject()
            properties.put("user_id", mySharedPref.userId)
            properties.put("menu_name", "notification")
            trackEvent("Menu Tap", properties)
            val intent = Intent(activity, NotificationListActivity::class.java)
            startActivity(intent)
        }

        // This retry button opens the downloads screen instead of reloading.
        R.id.btNoInternetRetry -> startActivity(
            Intent(activity, DownloadActivity::class.java)
        )

        R.id.ivFavorite -> {
            // A static session value is set on the application object before the favourites screen
            // opens.
            MySOSApplication.sessionToken = "programs"
            val intent = Intent(activity, FavoriteActivity::class.java)
            startActivity(intent)
        }

        R.id.clTrailPopup -> {
            val properties = JSONObject()
            properties.put("card_name", "free trial")
            trackEvent("Home Card Tap", properties)
            // Signed-in users go to subscription; guests go to the intro flow with coming_from
            // HOME.
            if (!mySharedPref.isGuestUser) startActivity(
                Intent(
                    activity,
                    NewSubscriptionActivity::class.java
                )
            ) else startActivity(Intent(activity, IntroActivity::class.java).putExtra("coming_from", "HOME"))
        }

        R.id.cvQuickStarts -> {
            val properties = JSONObject()
            properties.put("card_name", "quick start")
            trackEvent("Home Card Tap", properties)

            // Once the quick start is complete, the card lists the quick-start programs in the
            // overlay. Before that it opens the active quick-start program directly and sets
            // quickStartOpen so that onResume can reopen the overlay later.
            if (quickStartCompleted) {
                manageStressMode = false
                quickStartMode = true
                rvPrograms.visibility = View.GONE
                homeInterestAdapter = ProgramAdapter(this, quickStartPrograms, mySharedPref)
                rvPrograms.adapter = homeInterestAdapter
                tvLoginSubHeading.text = getString(R.string.activate_mind_body_potential)
                clParentManageStress.visibility = View.VISIBLE
                rvPrograms.visibility = View.VISIBLE
            } else {
                quickStartOpen = true
                justForYouMode = false
                val intent = Intent(activity, CategoryProgressNewActivity::class.java)
                intent.putExtra("title", quickStartName)
                intent.putExtra("Opened HomeScreen", "QuickStart")
                intent.putExtra("isImage", quickStartImage)
                // A process-wide static flag is set before launch, alongside the extras.
                MySOSApplication.sceneLoaded = true
                intent.putExtra("id", quickStartId)
                intent.putExtra("home", "home")
                intent.putExtra("coming_from", "just_for_you")
                startActivity(intent)
                clParentManageStress.visibility = View.GONE
            }
        }
    }
}

/**
 * Only inflates the layout; views are reached through synthetic properties from onViewCreated
 * onward.
 */
override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
    val v = inflater.inflate(R.layout.fragment_home, container, false)
    return v
}

/**
 * A HidaMeditation event closes the meditation overlay and clears the stored isShownMeditation
 * flag; super runs first, so base handling still happens.
 */
override fun onEventReceived(event: Event) {
    super.onEventReceived(event)
    if (event is HidaMeditation) {
        mySharedPref.isShownMeditation = false
        clParentManageStressMeditation.visibility = View.GONE
    }
}

/**
 * Runs on every return to the fragment. It sets the trial banner, repeats the four presenter loads
 * and then consumes the one-shot flags showManageStressScreen and closeProgramProgress that other
 * screens leave in preferences.
 */
override fun onResume() {
    super.onResume()
    // The banner shows for anyone without a subscription or trial, and for guests even when one is
    // active; it hides only for a signed-in user with a subscription or trial.
    if (!mySharedPref.isMySubscriptionActive && !mySharedPref.isTrialActivated) {
        clNewTrail.visibility = View.VISIBLE
    } else {
        if (!mySharedPref.isGuestUser) {
            clNewTrail.visibility = View.GONE
        } else {
            clNewTrail.visibility = View.VISIBLE
        }
    }

    // The presenter may not be injected yet
    if (::presenter.isInitialized && presenter != null) {
        presenter.loadHomeScreenData()
        presenter.loadQuickStartPrograms()
        presenter.loadInterestPrograms()
        presenter.loadInterestMeditations()
    }

    // Each flag is written back as false as soon as it is read, so each request reopens the
    // overlay only once.
    if (!meditationActive) {
        if (mySharedPref.showManageStressScreen) {
            mySharedPref.showManageStressScreen = false
            manageStressMode = true
            quickStartMode = false
            clParentManageStress.visibility = View.VISIBLE
        }
        // Reopens the list for the program last launched from home, with justForYouMode checked
        // first; if neither mode is set, nothing opens, but the flag is still cleared.
        if (mySharedPref.closeProgramProgress) {
            mySharedPref.closeProgramProgress = false
            if (justForYouMode) {
                manageStressMode = true
                quickStartMode = false
                rvPrograms.visibility = View.GONE
                homeInterestAdapter = ProgramAdapter(this, interestPrograms, mySharedPref)
                rvPrograms.adapter = homeInterestAdapter
                rvPrograms.visibility = View.VISIBLE
                tvLoginSubHeading.text = "$interestTitle $interestSubtitle"
                clParentManageStress.visibility = View.VISIBLE
            } else if (quickStartOpen) {
                manageStressMode = false
                quickStartMode = true
                rvPrograms.visibility = View.GONE
                homeInterestAdapter = ProgramAdapter(this, quickStartPrograms, mySharedPref)
                rvPrograms.adapter = homeInterestAdapter
                tvLoginSubHeading.text = getString(R.string.activate_mind_body_potential)
                clParentManageStress.visibility = View.VISIBLE
                rvPrograms.visibility = View.VISIBLE
            }
        }
    } else {
        // In meditation mode both flags are discarded unread, so these requests do not open the
        // program overlay.
        mySharedPref.showManageStressScreen = false
        mySharedPref.closeProgramProgress = false
    }
}

/**
 * Attaches to the presenter, wires every listener and issues the four loads; onResume, which
 * follows, issues the same loads again.
 */
override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    presenter.attachView(this)

    if (mySharedPref.isShowDailyPowerUp) {
        dailyPowerUpShown = true
    }

    // The cast requires the host to be HomeScreenActivity and throws otherwise; when the host
    // agrees, the meditation overlay appears after 200 ms.
    if ((activity as HomeScreenActivity).shouldShowMeditation()) {
        Handler().postDelayed(
            {
                clParentManageStressMeditation.visibility = View.VISIBLE
            }, 200
        )
    }

    clNewTrail.setOnClickListener {
        if (mySharedPref.isGuestUser) {
            startActivity(Intent(activity, IntroActivity::class.java).putExtra("coming_from", "HOME"))
        } else {
            startActivity(Intent(activity, LatestSubscriptionActivity::class.java))
        }
    }

    presenter.loadHomeScreenData()
    presenter.loadInterestPrograms()
    presenter.loadInterestMeditations()
    presenter.loadQuickStartPrograms()

    // Guests always see the trial popup, but the confetti plays only until isShownKonfettie is
    // stored, and it is stored right after the burst is scheduled.
    if (mySharedPref.isGuestUser) {
        clTrailPopup.visibility = View.VISIBLE
        viewKonfetti.visibility = View.VISIBLE
        if (!mySharedPref.isShownKonfettie) {
            // Posted so that the view is measured and getWidth returns its laid-out width.
            // Particles are emitted along y -100, above the top edge, from x -50 to that width, at
            // 30 per second for 3 s, and each lives 2 s.
            viewKonfetti.post {
                viewKonfetti.build().addColors(
                    Color.parseColor("#F88B00"),
                    Color.parseColor("#E900C9"),
                    Color.MAGENTA
                )
                    .setDirection(0.0, 359.0)
                    .setSpeed(1f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(2000L).addShapes(*arrayOf(Shape.Square))
                    .addSizes(*arrayOf(Size(10))).setPosition(
                        -50f,
                        viewKonfetti.getWidth().toFloat(),
                        -100f,
                        -100f
                    )
                    .streamFor(30, 3000L)
            }
            mySharedPref.isShownKonfettie = true
        }
    } else {
        clTrailPopup.visibility = View.GONE
    }

    ivFavorite.setOnClickListener(this)
    view.findViewById<CardView>(R.id.cvQuickStarts).setOnClickListener(this)
    clTrailPopup.setOnClickListener(this)
    btNoInternetRetry.setOnClickListener(this)
    tvGoToDownloadsRetry.setOnClickListener(this)
    ivChat.setOnClickListener(this)
    view.findViewById<CardView>(R.id.cvSOSOfTheDay).setOnClickListener(sosCardClickListener)
    val layoutManager = LinearLayoutManager(activity)
    rvPrograms.addItemDecoration(GridSpacingItemDecoration(30, 2))

    // Both back buttons close the meditation overlay and clear isShownMeditation.
    ivBack.setOnClickListener {
        mySharedPref.isShownMeditation = false
        clParentManageStressMeditation.visibility = View.GONE
    }

    ivBackMeditation.setOnClickListener {
        mySharedPref.isShownMeditation = false
        clParentManageStressMeditation.visibility = View.GONE
    }

    // Closing or opening the interest picker from the overlay hides it without changing the mode
    // flags.
    ivFinish.setOnClickListener { clParentManageStress.visibility = View.GONE }
    clCurateProgram.setOnClickListener {
        startActivity(Intent(activity, TopicInterestActivity::class.java))
        clParentManageStress.visibility = View.GONE
    }

    // In meditation mode the interest picker gets an empty coming_from extra, otherwise no extra;
    // the overlay closes either way.
    tvChooseInterest.setOnClickListener {
        if (meditationActive) {
            startActivity(
                Intent(
                    activity,
                    TopicInterestActivity::class.java
                ).putExtra("coming_from", "")
            )
        } else
            startActivity(Intent(activity, TopicInterestActivity::class.java))
        clParentManageStress.visibility = View.GONE
    }

    // The just-for-you card. In meditation mode it stores isShownMeditation and opens the
    // meditation overlay. Otherwise a hidden tvDays lists the interest programs, and a visible day
    // prompt opens the program screen if interestProgramId is non-empty.
    cvSOSOfTheDays.setOnClickListener {
        if (meditationActive) {
            mySharedPref.isShownMeditation = true
            clParentManageStressMeditation.visibility = View.VISIBLE
        } else {
            // For example, a 7-day program with all 7 days complete has tvDays hidden by
            // showProgramProgress, so a tap lists the interest programs instead of opening the
            // program.
            if (tvDays.visibility == View.GONE) {
                manageStressMode = true
                quickStartMode = false
                rvPrograms.visibility = View.GONE
                homeInterestAdapter = ProgramAdapter(this, interestPrograms, mySharedPref)
                rvPrograms.adapter = homeInterestAdapter
                rvPrograms.visibility = View.VISIBLE
                tvLoginSubHeading.text = "$interestTitle $interestSubtitle"
                clParentManageStress.visibility = View.VISIBLE
            } else {
                if (!TextUtils.isEmpty(interestProgramId)) {
                    quickStartOpen = false
                    justForYouMode = true
                    val intent = Intent(activity, CategoryProgressNewActivity::class.java)
                    intent.putExtra("title", tvDescriptionHeadings.text.toString())
                    intent.putExtra("isImage", sosImage)
                    MySOSApplication.backgroundVideo = true
                    intent.putExtra("Opened HomeScreen", "just_for_you")
                    intent.putExtra("id", interestProgramId)
                    intent.putExtra("home", "home")
                    intent.putExtra("coming_from", "just_for_you")
                    startActivity(intent)
                    clParentManageStress.visibility = View.GONE
                }
            }
        }
    }
}

/**
 * Acts only when the page becomes visible: it reloads the home data and marks the daily item as
 * shown, both in preferences and locally, so the next showHomeScreen reveals the daily card.
 */
override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser) {
        // The presenter may not be injected yet
        if (::presenter.isInitialized && presenter != null) {
            presenter.loadHomeScreenData()
            if (!mySharedPref.isShowDailyPowerUp) {
                mySharedPref.isShowDailyPowerUp = true
                dailyPowerUpShown = true
            } else {
                dailyPowerUpShown = true
            }
        }
    }
}

/**
 * Replaces interestPrograms, leaving it empty for a null result. The overlay adapter is rebuilt,
 * and the curate button shown, only while the overlay is open in interest-program mode.
 */
override fun showHomeInterests(homeInterestResponse: HomeInterestResponse) {
    if (activity != null) {
        interestPrograms.clear()
        homeInterestResponse.result?.let {
            interestPrograms.addAll(it)
            if (manageStressMode && clParentManageStress.visibility == View.VISIBLE) {
                homeInterestAdapter = ProgramAdapter(this, interestPrograms, mySharedPref)
                rvPrograms.adapter = homeInterestAdapter
                clCurateProgram.visibility = View.VISIBLE
                rvPrograms.visibility = View.GONE
                rvPrograms.visibility = View.VISIBLE
            }
        }
    }
}

override fun showInterests(interestResponse: InterestResponseHome) {
}

/**
 * Handles every active type except meditation. A non-empty interestProgram id is stored and both
 * its data and its category details are requested; otherwise the card is hidden. The card is shown
 * again when interest, active type and active meditation are all present.
 */
fun handleInterestData(homeScreenDataModel: HomeScreenDataModel) {
    val interestProgram = homeScreenDataModel.result.interestProgram

    if (interestProgram != null && interestProgram.isNotEmpty()) {
        interestProgramId = interestProgram
        presenter.loadInterestData(interestProgram)
        presenter.loadCategoryProgramDetails(interestProgram, "interest")
    } else {
        cvSOSOfTheDays.visibility = View.GONE
    }

    homeScreenDataModel.result.interest?.let { data ->
        data.subtitle?.let { interestSubtitle = it }
        if (homeScreenDataModel.result.interestActiveType != null && homeScreenDataModel.result.interestActiveMeditation != null) {
            cvSOSOfTheDays.visibility = View.VISIBLE
        }
    }
    // showHomeScreen sets meditationActive only on its meditation branch, so clearing it here
    // switches the card back to program behaviour when a later response is not a meditation.
    meditationActive = false
}

override fun showProgress() {
    if (progress != null) {
        progress.visibility = View.VISIBLE
    }
}

/**
 * Builds the meditation list only for a non-empty result while the activity is alive and not
 * finishing; an empty or null result leaves the previous list in place.
 */
override fun showMeditationInterests(interestResponse: MeditationInterestList) {
    val homeActivity = activity
    if (homeActivity != null && !homeActivity.isFinishing) {
        val resultList = interestResponse.result
        if (resultList != null && resultList.size > 0) {
            with(rvProgramsMeditations) {
                layoutManager = LinearLayoutManager(homeActivity)
                adapter =
                    MeditationAdapter(utility, this@HomeFragment, resultList, mySharedPref)
            }
        }
    }
}

/**
 * Lays out the recent activities according to the active cards. With neither a quick start nor a
 * daily item they use a two-column grid and adapter mode 1; otherwise a horizontal row and mode 0.
 * Guests do not have the list made visible here, but the list is hidden for everyone when it is
 * empty.
 */
fun showLastActivities(list: List<MyActivitiesList>) {
    myActivities.clear()
    myActivities.addAll(list)
    if (myActivities.size > 0) {
        if (!mySharedPref.isGuestUser) {
            rvLastActivity.visibility = View.VISIBLE
            tvLastActivityHeading.visibility = View.VISIBLE
        }
        val adapter: LastActivityAdapter
        if (!quickStartActive && !sosOfTheDayActive) {
            val linearLayoutManager = GridLayoutManager(
                activity,
                2
            )
            adapter = LastActivityAdapter(mySharedPref, utility, myActivities, this, 1)
            with(rvLastActivity) {
                layoutManager = linearLayoutManager
                this.adapter = adapter
            }
        } else {
            val linearLayoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = LastActivityAdapter(mySharedPref, utility, myActivities, this, 0)
            with(rvLastActivity) {
                layoutManager = linearLayoutManager
                this.adapter = adapter
            }
        }
        // Replays the recycler's layout animation for the new adapter.
        rvLastActivity.scheduleLayoutAnimation()
    } else {
        rvLastActivity.visibility = View.GONE
        tvLastActivityHeading.visibility = View.GONE
    }
}

/**
 * The list is cleared even when the activity is null. The adapter is rebuilt only while the
 * overlay is open in quick-start mode.
 */
override fun showQuickStart(interestResponse: HomeQuickStartResponse) {
    quickStartPrograms.clear()
    if (activity != null) {
        interestResponse.result.programs?.let { quickStartPrograms.addAll(it) }
        if (quickStartMode && clParentManageStress.visibility == View.VISIBLE) {
            homeInterestAdapter = ProgramAdapter(this, quickStartPrograms, mySharedPref)
            rvPrograms.adapter = homeInterestAdapter
            rvPrograms.visibility = View.GONE
            rvPrograms.visibility = View.VISIBLE
        }
    }
}

/**
 * A day counts as complete when its completed audio and meditation values both reach their
 * lengths. No complete days shows the day-1 text and all days done hides tvDays; otherwise the
 * count moves to the next day, with an almost-done text if that day is the last. Example: 5 days
 * with 2 complete shows START DAY 3 NOW, and 5 with 4 complete shows ALMOST DONE LISTEN TO DAY 5.
 */
override fun showProgramProgress(result: ProgramProgressResult) {
    if (activity != null) {
        cvSOSOfTheDays.visibility = View.VISIBLE
        result.name?.let { tvDescriptionHeadings.text = it }

        var completeDays = 0
        // Complete days are counted from programProgress but compared with the size of days. If
        // days is null, no count matches, so every non-zero count shows a START DAY prompt.
        if (result.progress?.programProgress != null && result.progress.programProgress.size > 0) {
            var dayProgress: ProgramProgressItem?
            result.progress.programProgress.forEachIndexed { index, progressResult ->
                dayProgress = result.progress.programProgress[index]
                val progress =
                    dayProgress!!.audioCompleted >= dayProgress!!.audioLength && dayProgress!!.meditationCompleted >= dayProgress!!.meditationLength
                if (progress) completeDays++
            }
            if (completeDays == 0) {
                tvDays.visibility = View.VISIBLE
                tvDays.text = getString(R.string.complete_day_1)
            } else if (completeDays == result.days?.size)
                tvDays.visibility = View.GONE
            else {
                completeDays += 1
                if (completeDays == result.days?.size) {
                    tvDays.visibility = View.VISIBLE
                    tvDays.text = "ALMOST DONE LISTEN TO DAY $completeDays"
                } else {
                    tvDays.visibility = View.VISIBLE
                    tvDays.text = "START DAY $completeDays NOW"
                }

            }
        } else {
            tvDays.visibility = View.VISIBLE
            tvDays.text = getString(R.string.start_day1_now)
        }

        // The image is stored in sosImage as well as loaded, so a later card tap passes it to the
        // program screen.
        result.description?.let { tvIntroductions.text = it }
        result.image?.let {
            sosImage = it
            ivImageHeadings.loadImageWithOptions(
                url = it,
                placeholderResId = R.drawable.ic_place_holder,
                errorImageResource = R.drawable.ic_place_holder,
                scaleType = ImageView.ScaleType.CENTER_CROP,
                backgroundResId = R.color.light_pink
            )
        }
    }
}

/**
 * Applies the home payload in a fixed order: the just-for-you card, the headings, the popup and
 * categories events, then, unless the activity is finishing, the daily card, quick start and
 * recent activities, and last the trial banner. It returns without touching views if detached.
 */
override fun showHomeScreen(homeScreenDataModel: HomeScreenDataModel) {
    val currentActivity = activity ?: return

    // The meditation type uses interestActiveMeditation as the card id and fills the card straight
    // from interest; any other type, or no type, goes through handleInterestData.
    homeScreenDataModel.result.interestActiveType?.let {
        if (it == "meditation") {
            meditationActive = true
            homeScreenDataModel.result.interestActiveMeditation?.let { interestActiveMeditation ->
                if (interestActiveMeditation.isNotEmpty()) {
                    interestProgramId = interestActiveMeditation
                    presenter.loadInterestMeditationData(interestActiveMeditation)
                } else {
                    cvSOSOfTheDays.visibility = View.GONE
                }
            } ?: kotlin.run { cvSOSOfTheDays.visibility = View.GONE }

            homeScreenDataModel.result.interest?.let { data ->
                data.subtitle?.let { interestSubtitle = it }
                homeScreenDataModel.result.interestActiveType?.let { activeType ->
                    if (activeType == "meditation" && homeScreenDataModel.result.interestActiveMeditation != null) {
                        cvSOSOfTheDays.visibility = View.VISIBLE
                        data.title?.let { tvDescriptionHeadings.text = it }
                        // The day prompt is hidden for meditations; meditationActive routes card
                        // taps to the meditation overlay instead.
                        tvDays.visibility = View.GONE
                        data.subtitle?.let { tvIntroductions.text = it }
                        data.imageFullUrl?.let {
                            sosImage = it
                            ivImageHeadings.loadImageWithOptions(
                                url = it,
                                placeholderResId = R.drawable.ic_place_holder,
                                errorImageResource = R.drawable.ic_place_holder,
                                scaleType = ImageView.ScaleType.CENTER_CROP,
                                backgroundResId = R.color.light_pink
                            )
                        }
                    }
                }
            }
        } else {
            handleInterestData(homeScreenDataModel)
        }
    } ?: run {
        handleInterestData(homeScreenDataModel)
    }

    homeScreenDataModel.result.interest?.let { data ->
        data.title?.let { interestTitle = it }
    }

    // The overlay heading is refreshed only while the overlay is open in interest-program mode;
    // the meditation heading is always refreshed.
    if (manageStressMode && clParentManageStress.visibility == View.VISIBLE) {
        tvLoginSubHeading.text = "$interestTitle $interestSubtitle"
    }

    tvLoginHeadingMeditation.text = "$interestTitle $interestSubtitle"

    // Each load posts exactly one of PopUpEvent or NoPopUpEvent, then always
    // CategoriesLoadedEvent; null popup strings become empty strings before posting.
    val popup = homeScreenDataModel.result.popup
    if (popup != null) {
        val title = popup.title ?: ""
        val descriptions = popup.description ?: ""
        val video = popup.videoFullUrl ?: ""
        val image = popup.imageFullUrl ?: ""
        val thumbnail = popup.thumbnailFullUrl ?: ""
        val label = popup.actionButtonLabel ?: ""
        val link = popup.actionLink ?: ""
        val type = popup.contentType ?: ""
        val fullScreen = popup.isFullScreen

        EventBus.getDefault().post(
            PopUpEvent(
                title,
                descriptions,
                video,
                image,
                thumbnail,
                fullScreen,
                type,
                link,
                label
            )
        )
    } else {
        EventBus.getDefault().post(NoPopUpEvent())
    }

    EventBus.getDefault().post(CategoriesLoadedEvent())
    // A successful load hides the offline panel that showErrorMessage shows.
    clInternet.visibility = View.GONE
    if (!currentActivity.isFinishing) {
        homeScreenDataModel.result.sosOfThe?.let { sosOfTheDayData ->
            sosOfThe = sosOfTheDayData
            sosOfTheDayActive = true
            // Without dailyPowerUpShown, the daily card keeps its current visibility.
            if (dailyPowerUpShown) {
                cvSOSOfTheDay.visibility = View.VISIBLE
            }
            // For non-subscribers the lock shows when isFree is false or null, and a free item
            // leaves the lock unchanged; subscribers always have it hidden.
            if (!mySharedPref.isMySubscriptionActive) {
                if (sosOfTheDayData.isFree != null) {
                    if (sosOfTheDayData.isFree == false) {
                        ivLock.visibility = View.VISIBLE
                    }
                } else {
                    ivLock.visibility = View.VISIBLE
                }
            } else {
                ivLock.visibility = View.GONE
            }
            sosOfTheDayData.image?.let {
                ivImageHeading.loadImage(
                    url = it,
                    placeholderResource = getDefaultPlaceholderResId(),
                    errorImageResource = getPlaceholderResId(),
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                )
            }
            sosOfTheDayData.quotation?.let { tvDescriptionHeading.text = it }
            sosOfTheDayData.title?.let { tvHeaderHeading.text = it }
            // The type is shown capitalised, so "meditation" becomes "Meditation"; substring(0, 1)
            // needs at least one character. A null type hides the card and clears
            // sosOfTheDayActive, while sosOfThe stays assigned.
            sosOfTheDayData.type?.let {
                tvIntroduction.text = it.substring(0, 1)
                    .uppercase(Locale.getDefault()) + it.substring(1)
            } ?: kotlin.run {
                sosOfTheDayActive = false
                cvSOSOfTheDay.visibility = View.GONE
            }
        } ?: kotlin.run {
            sosOfTheDayActive = false
            cvSOSOfTheDay.visibility = View.GONE
        }

        // quickStartActive is first set by an active program and then overridden. A completed
        // quick start hides the card, sends the completed event and clears the flag; otherwise the
        // flag is true even with no active program.
        homeScreenDataModel.result.quickStart?.let { quickStart ->
            quickStartCompleted = quickStart.isQuickStartActiveProgramCompleted
            quickStart.quickStartActiveProgram?.let {
                quickStartActive = true
                it.id?.let { id ->
                    quickStartId = id
                }
                it.image?.let { image ->
                    quickStartImage = image
                }
                it.name?.let { name ->
                    quickStartName = name
                }
            }

            if (quickStart.isQuickStartCompleted) {
                quickStartActive = false
                cvQuickStarts.visibility = View.GONE
                trackQuickStartCompleted()
            } else {
                quickStartActive = true
            }
        } ?: kotlin.run {
            cvQuickStarts.visibility = View.GONE
            quickStartActive = false
        }

        // Runs after the daily and quick-start sections because showLastActivities reads the flags
        // they set in this same pass.
        homeScreenDataModel.result.myActivities?.let {
            showLastActivities(it)
        }
    }

    // The trial text is derived only when both the start and expiry dates are present, and the
    // stored SOS trial flag takes precedence over subscription status.
    val subscriptionDetails = homeScreenDataModel.result.subscriptionDetails
    if (subscriptionDetails != null) {
        val isActive = subscriptionDetails.isSubscriptionActive ?: false

        val expiryData: String? = subscriptionDetails.subscriptionExpiryDate
        val startDate = subscriptionDetails.subscriptionStartedDate

        val expiryDate = if (expiryData != null && startDate != null) {
            utility.countDaysBetween(startDate, expiryData)
        } else {
            null
        }

        if (expiryDate != null) {
            if (mySharedPref.isSOSTrailActive) {
                // Only the first space-separated token is read as a number, so
                // countDaysBetween must return a string that starts with an integer; anything
                // else throws here. Example: "5 days" gives 5 and shows the trial text, "0 days"
                // shows the ended message.
                val data = expiryDate.split(" ")[0].toInt()
                if (data > 0) {
                    tvHurray.text = "You have a $expiryDate FREE trial!"
                    tvHurrayDes.text = "Subscribe to get 1 more week FREE."
                    clTrailPopup.visibility = View.VISIBLE
                    tvHurrayDes.visibility = View.VISIBLE
                } else {
                    tvHurray.text =
                        "Your free trial has ended\n" + "subscribe now to unlock full access"
                    tvHurrayDes.text = ""
                    tvHurrayDes.visibility = View.GONE
                    clTrailPopup.visibility = View.VISIBLE
                }
            } else {
                // Non-subscribers get the subscribe prompt with the description hidden;
                // subscribers have the banner hidden.
                if (!mySharedPref.isMySubscriptionActive) {
                    if (subscriptionDetails.isTrial) {
                        tvHurray.text = "Subscribe now to unlock Premium access"
                    } else {
                        tvHurray.text = "Subscribe now to unlock Premium access"
                    }
                    tvHurrayDes.text = "Unlock all premium content"
                    tvHurrayDes.visibility = View.GONE
                    clTrailPopup.visibility = View.VISIBLE
                } else {
                    clTrailPopup.visibility = View.GONE
                }
            }
        } else {
            // Guests are skipped here, so the banner state set for them in onViewCreated stays.
            if (!mySharedPref.isGuestUser) {
                if (!mySharedPref.isMySubscriptionActive) {
                    if (subscriptionDetails.isTrial) {
                        tvHurray.text = "Subscribe now to unlock Premium access"
                    } else {
                        tvHurray.text = "Subscribe now to unlock Premium access"
                    }
                    tvHurrayDes.text = "Unlock all premium content"
                    tvHurrayDes.visibility = View.GONE
                    clTrailPopup.visibility = View.VISIBLE
                } else {
                    clTrailPopup.visibility = View.GONE
                }
            }
        }
    }
}

/**
 * Any error code shows the offline panel; the code's value is not checked.
 */
override fun showErrorMessage(code: Int) {
    if (clInternet != null) {
        clInternet.visibility = View.VISIBLE
    }
}

/**
 * Delegates error display to the base fragment's showErrors.
 */
override fun showErrorResponse(response: ErrorResponse) {
    super.showErrors(response)
}
}
