/*
 * Runs a three-page onboarding pager whose Skip and Next buttons either move between pages or
 * start guest sign-up through the presenter, and it handles the presenter's HomeView callbacks. A
 * Next tap on page 0 saves the chosen interest in MySharedPref and asks for a guest user.
 * showGuestCreated stores the id and token, then either opens HomeScreenActivity or asks the
 * presenter to change the interest. showInterestUpdated either opens the home screen or requests
 * home-screen data, which showHomeScreen turns into a program-listing launch. MySharedPref holds
 * the shared state, including the page flags saved on each page change that decide where a later
 * launch starts.
 */
package co.prirovex.mobile.view.intro.intro_activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager

import app.injection.base.BaseActivity
import app.injection.intro.HomePagerAdapter
import app.injection.intro.HomePresenterImpl
import app.injection.intro.HomeView
import app.injection.provider.WelcomeFragment

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ChangeTitleEvent
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.HomeScreenDataModel
import co.prirovex.mobile.data.model.ShowLoaderEvent
import co.prirovex.mobile.data.model.UserProfileResponse
import co.prirovex.mobile.utils.NonSwipeableViewPager
import co.prirovex.mobile.view.home.HomeScreenActivity

import com.appsflyer.AppsFlyerLib
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

import kotlinx.android.synthetic.main.activity_intro.*

import org.greenrobot.eventbus.EventBus

class IntroActivity : BaseActivity(), HomeView {

    /**
     * Set when the launching intent carries a coming_from extra; onCreate checks that extra again
     * directly instead of reading this flag.
     */
    var comingFromIntent: Boolean = false
    /**
     * One entry per pager page; only its size is used here, as the page count that bounds
     * moveToNextPage.
     */
    private val layoutIds = intArrayOf(
        R.layout.layout_welcome,
        R.layout.layout_about_us,
        R.layout.activity_registration_new
    )

    /**
     * Both are lateinit and read from onCreate onward, so they must be assigned before then or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mySharedPref: MySharedPref
    lateinit var presenter: HomePresenterImpl

    val permissionRequestCode = 99
    lateinit var adapter: HomePagerAdapter

    /**
     * From page 1, getRelativePage(1) gives 2, which is below 3, so the pager moves; from page 2
     * it gives 3, which is not, so finishOnboarding runs instead.
     */
    protected fun moveToNextPage() {
        val nextPage = getRelativePage(1)
        if (nextPage < layoutIds.size) {
            viewPager.currentItem = nextPage
        } else {
            finishOnboarding()
        }
    }

    private fun finishOnboarding() {
        // Nothing happens once the last page has been passed.
    }

    /**
     * A non-null result clears both resume-page flags and marks onboarding as shown; a null result
     * only shows the generic error and leaves the flags untouched.
     */
    override fun showInterestUpdated(userProfileResponse: UserProfileResponse) {
        if (userProfileResponse.result != null) {
            mySharedPref.showIntroSecond = false
            mySharedPref.showIntroThird = false
            mySharedPref.isOnboardingShown = true
            // With a program-intro selection the activity stays open behind the progress overlay
            // while home-screen data is requested; otherwise it resets both counters, opens the
            // home screen with the meditation redirect extra and finishes.
            if (mySharedPref.isSelectedProgramIntro) {
                showProgress()
                presenter.loadHomeScreen()
            } else {
                mySharedPref.showLoginPageCount = 0
                mySharedPref.showLocationPermissionCount = 0
                startActivity(Intent(this, HomeScreenActivity::class.java).putExtra("redirect_to_intro", "meditation"))
                mySharedPref.isGuestUser = true
                finish()
            }
        } else {
            val errorMsg = getString(R.string.error_unknown)
            showTopErrorToast(errorMsg, findViewById(R.id.clParent))
        }
    }

    /**
     * Plain offset from the current page with no clamping; moveToNextPage compares the result
     * against the page count itself.
     */
    protected fun getRelativePage(relativeIndex: Int): Int {
        return findViewById<NonSwipeableViewPager>(R.id.viewPager).currentItem + relativeIndex
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(R.id.progress).visibility = View.GONE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because the synthetic view properties used below, such as viewPager and
        // btSkip, resolve against this layout.
        setContentView(R.layout.activity_intro)
        if (intent != null && intent.hasExtra("coming_from")) {
            comingFromIntent = true
        }

        mySharedPref!!.isShownKonfettie = false
        presenter.attachView(this)
        requestStoragePermission()
        adapter = HomePagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        // With three pages, a limit of 3 keeps all of them attached rather than recreating them as
        // the user moves.
        viewPager.offscreenPageLimit = 3
        // Swiping is off, so pages change only through the buttons and the currentItem assignments
        // below.
        viewPager.setPagingEnabled(false)
        findViewById<WormDotsIndicator>(R.id.dots_indicator).setDotIndicatorColor(resources.getColor(R.color.white))
        // Registered before the restore steps below, so their currentItem assignments also run
        // onPageSelected whenever they change the page.
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Each page rewrites the header texts; pages 1 and 2 also record themselves in the two
            // resume flags, so a later launch opens on the same page, while page 0 leaves the
            // flags as they are.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    btSkip.text = getString(R.string.skip)
                    tvNext.visibility = View.VISIBLE
                    tvTitleTop.visibility = View.VISIBLE
                    tvLoginHeading.visibility = View.VISIBLE
                    tvNext.text = getString(R.string.next)
                    tvTitleTop.text = getString(R.string.ready_to_improve_text)
                    tvLoginHeading.text = getString(R.string.welcome_to_sos_method)
                } else if (position == 1) {
                    mySharedPref.showIntroSecond = true
                    mySharedPref.showIntroThird = false
                    btSkip.text = getString(R.string.skip)
                    tvNext.visibility = View.VISIBLE
                    tvTitleTop.visibility = View.VISIBLE
                    tvLoginHeading.visibility = View.VISIBLE
                    tvNext.text = getString(R.string.next_create_profile)
                    tvTitleTop.text = getString(R.string.sos_method_built)
                    tvLoginHeading.text = getString(R.string.about_sos_method)
                } else if (position == 2) {
                    mySharedPref.showIntroSecond = false
                    mySharedPref.showIntroThird = true
                    tvNext.visibility = View.GONE
                    tvTitleTop.visibility = View.GONE
                    tvLoginHeading.visibility = View.GONE
                    btSkip.text = getString(R.string.not_yet_take_me_in)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // A coming_from launch jumps to the last page with the dots and skip button hidden, and
        // posts a ChangeTitleEvent on the default EventBus.
        if (intent != null && intent.hasExtra("coming_from")) {
            findViewById<FrameLayout>(R.id.dots_indicator).visibility = View.GONE
            viewPager.setPagingEnabled(false)
            viewPager.currentItem = 2
            btSkip.visibility = View.GONE
            EventBus.getDefault().post(ChangeTitleEvent())
        }
        // Runs after the coming_from branch, so a stored showIntroSecond still moves the pager to
        // page 1 in that case.
        if (mySharedPref.showIntroSecond) {
            viewPager.currentItem = 1
        } else if (mySharedPref.showIntroThird) {
            viewPager.currentItem = 2
        }
        // On page 0, Skip asks the presenter for a guest user when the token is null or empty;
        // with a token it resets the flags and counters and goes straight home. On later pages it
        // calls moveToNextPage.
        btSkip.setOnClickListener(View.OnClickListener {
            if (viewPager.currentItem == 0) {
                showProgress()
                findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE
                EventBus.getDefault().post(ShowLoaderEvent())
                if (TextUtils.isEmpty(mySharedPref.token)) {
                    presenter.createGuestUser("")
                } else {
                    mySharedPref.showLoginPageCount = 0
                    mySharedPref.showLocationPermissionCount = 0
                    mySharedPref.showIntroSecond = false
                    mySharedPref.showIntroThird = false
                    mySharedPref.isOnboardingShown = true
                    startActivity(Intent(this, HomeScreenActivity::class.java))
                    mySharedPref.isGuestUser = true
                    finish()
                }
            } else {
                moveToNextPage()
            }
        })
        // On page 0 a meditation choice wins over a program choice; page 0's registered fragment
        // must be a WelcomeFragment or the cast throws.
        findViewById<TextView>(R.id.tvNext).setOnClickListener(View.OnClickListener {
            if (viewPager.currentItem == 0) {
                var interest = (adapter.getRegisteredFragment(0) as WelcomeFragment).getMeditationSelectedId()
                if (interest == null) {
                    interest = (adapter.getRegisteredFragment(0) as WelcomeFragment).getProgramSelectedId()
                }
                // The id is saved before the guest request so that showGuestCreated can find it in
                // MySharedPref and go on to change the interest.
                if (interest != null) {
                    mySharedPref!!.interest = interest
                    showProgress()
                    findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE
                    EventBus.getDefault().post(ShowLoaderEvent())
                    presenter.createGuestUser("")
                } else {
                    showTopErrorToast(
                        "Select one Interest to Continue",
                        findViewById(R.id.clParent)
                    )
                }
            } else {
                moveToNextPage()
            }
        })
    }

    /**
     * Detaches the view from the presenter before the base class tears the activity down.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Runtime permission requests exist only from API 23; on those versions the dialog is
     * requested only while WRITE_EXTERNAL_STORAGE is not yet granted.
     */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    permissionRequestCode
                )
            }
        }
    }

    override fun showErrorMessage(message: Int) {
        showSuccessToast(getString(message))
    }

    /**
     * When interestProgram is null the progress overlay is hidden and the generic error is shown;
     * title and icon fall back to empty strings.
     */
    override fun showHomeScreen(homeScreenDataModel: HomeScreenDataModel) {
        // Does nothing once the activity is finishing, so a late result cannot start another
        // HomeScreenActivity.
        if (!isFinishing) {
            val interestProgram = homeScreenDataModel.result.interestProgram
            val interest = homeScreenDataModel.result.interest
            if (interestProgram != null) {
                var iconUrl = ""
                var title = ""
                if (interest != null) {
                    iconUrl = "${interest.imageFullUrl}"
                }
                // When interest exists, the string template turns a null title into the text null
                // rather than an empty string.
                if (interest != null) {
                    title = "${interest.title}"
                }
                mySharedPref!!.showLoginPageCount = 0
                mySharedPref!!.showLocationPermissionCount = 0
                // The program id travels as the id extra, with redirect_to set to
                // program_listing_data, for HomeScreenActivity to read.
                startActivity(
                    Intent(
                        this,
                        HomeScreenActivity::class.java
                    ).putExtra("back", "home").putExtra("id", interestProgram)
                        .putExtra("title", title).putExtra("Opened HomeScreen", "home")
                        .putExtra("redirect_to", "program_listing_data")
                )
                mySharedPref!!.isGuestUser = true
                finish()
            } else {
                hideProgress()
                val errorMsg = getString(R.string.error_unknown)
                showTopErrorToast(errorMsg, findViewById(R.id.clParent))
            }
        }
    }

    /**
     * Stores the user id when present, clears referToken and saves the returned token, then logs
     * the AppsFlyer guest sign-up event before branching on the saved interest.
     */
    override fun showGuestCreated(registrationResponse: UserProfileResponse) {
        if (registrationResponse.result != null) {
            if (registrationResponse.result!!.id != null) {
                mySharedPref!!.userId = registrationResponse.result!!.id
            }
            AppsFlyerLib.getInstance().trackEvent(this, "guest_sign_up_button_tapped", null)
            mySharedPref!!.referToken = null
            mySharedPref!!.token = registrationResponse.result?.token

            // With no saved interest, onboarding is marked as shown, the flags and counters are
            // reset and the home screen opens. Otherwise the progress overlay stays up while the
            // presenter changes the interest.
            if (TextUtils.isEmpty(mySharedPref!!.interest)) {
                mySharedPref!!.showLoginPageCount = 0
                mySharedPref!!.showLocationPermissionCount = 0
                mySharedPref!!.showIntroSecond = false
                mySharedPref!!.showIntroThird = false
                mySharedPref!!.isOnboardingShown = true
                startActivity(Intent(this, HomeScreenActivity::class.java))
                mySharedPref!!.isGuestUser = true
                finish()
            } else {
                showProgress()
                findViewById<ConstraintLayout>(R.id.progress).visibility = View.VISIBLE
                EventBus.getDefault().post(ShowLoaderEvent())
                val interest = mySharedPref!!.interest
                if (interest != null) {
                    presenter.changeInterest(interest)
                } else {
                    val errorMsg = getString(R.string.error_unknown)
                    showTopErrorToast(errorMsg, findViewById(R.id.clParent))
                }
            }
        } else {
            val errorMsg = getString(R.string.error_unknown)
            showTopErrorToast(errorMsg, findViewById(R.id.clParent))
        }
    }

    /**
     * Delegates to the base-class overload and anchors the message to the clParent view.
     */
    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrorResponse(errorResponse, findViewById(R.id.clParent))
    }
}
