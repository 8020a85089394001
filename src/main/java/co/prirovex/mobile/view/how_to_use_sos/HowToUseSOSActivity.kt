/*
 * Shows the SOS usage guide as a list, taking it either from the presenter or from JSON cached in
 * MySharedPref. onCreate attaches the presenter and then calls fetchHowToUseSOS. That method picks
 * the cache or a new request by how old the stored timestamp is. Both paths end in
 * onSosGuideLoaded, which caches non-empty results and sets the adapter. onDestroy detaches the
 * presenter.
 */
package co.prirovex.mobile.view.how_to_use_sos

import android.os.Bundle
import android.text.TextUtils
import android.transition.Explode
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.LinearLayoutManager

import app.injection.base.BaseActivity
import app.injection.howtouse.HowToUseSOSAdapter
import app.injection.howtouse.HowToUseSOSPresenterImpl
import app.injection.howtouse.HowToUseSOSView

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.HowToUseSOSResponse

import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_how_to_use_sos.*

import org.json.JSONObject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class HowToUseSOSActivity : BaseActivity(), HowToUseSOSView {

    @Inject
    lateinit var presenter: HowToUseSOSPresenterImpl

    @Inject
    lateinit var mySharedPref: MySharedPref

    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
        }
    }

    override fun onSosGuideLoaded(howToUseSOSResponse: HowToUseSOSResponse) {
        // A result that arrives while the activity is finishing is dropped, so nothing is cached
        // or bound.
        if (isFinishing) return
        // An empty result is neither cached nor shown, so an earlier cached copy is kept.
        if (howToUseSOSResponse.result.size > 0) {
            mySharedPref.howtoUseSOSData = Gson().toJson(howToUseSOSResponse)
            rvSOSOfTheDay.adapter = HowToUseSOSAdapter("How to use SOS",howToUseSOSResponse.result)
        }
    }

    override fun showErrorMessage(message: Int) {
        showTopErrorToast(getString(message),ivBackground)
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrorResponse(errorResponse,ivBackground)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.enterTransition = Explode()
        window.exitTransition = Explode()

        super.onCreate(savedInstanceState)

        trackScreenOpened()

        setContentView(R.layout.activity_how_to_use_sos)
        // Attaching comes before fetchHowToUseSOS so the presenter has a view to report progress,
        // errors and results to.
        presenter.attachView(this)
        fetchHowToUseSOS()

        val mLoadAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        ivBackground.startAnimation(mLoadAnimation)
        ivBackground.visibility = View.VISIBLE
        rvSOSOfTheDay.startAnimation(mLoadAnimation)
        rvSOSOfTheDay.visibility = View.VISIBLE
        rvSOSOfTheDay.layoutManager = LinearLayoutManager(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * A timestamp of 0 means nothing was ever requested. The stamp is written when a request
     * starts, not when it succeeds. Example: with refreshTime 3600, a stamp 1800 s old serves the
     * cache if one exists, and one 4000 s old triggers a new request.
     */
    fun fetchHowToUseSOS() {
        if (mySharedPref.howtoUseSOSTimeStamp == 0L) {
            presenter.fetchHowToUseSOS()
            mySharedPref.howtoUseSOSTimeStamp = System.currentTimeMillis()
        } else {
            val currentTime = System.currentTimeMillis()
            val diff = currentTime - mySharedPref.howtoUseSOSTimeStamp
            // Truncates to whole seconds, e.g. 3599999 ms gives 3599, which is then compared with
            // refreshTime as seconds.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
            if (seconds >= mySharedPref.refreshTime) {
                mySharedPref.howtoUseSOSTimeStamp = System.currentTimeMillis()
                presenter.fetchHowToUseSOS()
            } else {
                // The window is still fresh but nothing was cached (for example, an empty or
                // failed earlier load), so it requests again and restarts the window.
                if (!TextUtils.isEmpty(mySharedPref.howtoUseSOSData)) {
                    val gson = Gson()
                    val json: String? = mySharedPref.howtoUseSOSData
                    val obj = gson.fromJson(json, HowToUseSOSResponse::class.java)
                    // Cached data goes through the same callback as a network result, so display
                    // and re-caching behave the same.
                    onSosGuideLoaded(obj)
                } else {
                    mySharedPref.howtoUseSOSTimeStamp = System.currentTimeMillis()
                    presenter.fetchHowToUseSOS()
                }
            }
        }
    }

    fun trackScreenOpened(){
        val props = JSONObject()
        props.put("Opened At", getCurrentDateTime())
        logEvent("Opened HowToUseSOSScreen", props)
    }
}
