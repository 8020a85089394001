/*
 * Shows the meditation category list and decides whether to load it from the server or rebuild it
 * from a cached copy. Each time the fragment becomes visible, it attaches itself to the presenter.
 * It then either calls fetchCategories, which asks with a blank id, or parses the JSON kept in
 * shared preferences. The presenter answers through showCategories, which writes the response back
 * to that cache and installs a CategoryAdapter, or through showMeditationList, which forwards
 * meditations over EventBus. Errors reveal the no-internet panel, whose buttons retry the load or
 * open downloads.
 */
package app.injection.home.childc

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController

import androidx.recyclerview.widget.LinearLayoutManager

import app.injection.base.BaseFragment
import app.util.SpacingItemDecoration2

import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.DisplayFavouriteSectionEvent
import co.prirovex.mobile.data.event.MeditationListEvent
import co.prirovex.mobile.data.model.CategoriesList
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.MeditationResponse
import co.prirovex.mobile.view.download.DownloadActivity

import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_meditation.*

import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MeditationFragment : BaseFragment(), MeditationListingView, View.OnClickListener {
    /**
     * Must be set from outside before the fragment becomes visible. It is read in
     * setUserVisibleHint and onDetach without checks, so an unset value throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: MeditationListingPresenter
    lateinit var mySharedPref: MySharedPref
    /**
     * Grows by each loaded response's categories. The adapter is given the response's own list,
     * not this one.
     */
    private val categories = ArrayList<CategoriesList>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_meditation, container, false)
    }

    /**
     * Clears the presenter's view and disposes its pending requests, so no callback reaches the
     * views of a fragment that is gone.
     */
    override fun onDetach() {
        presenter.detachView()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreenOpened()
        rvMeditations.addItemDecoration(SpacingItemDecoration2(40))
        ivFavorite.setOnClickListener(this)
        btNoInternetRetry.setOnClickListener(this)
        tvGoToDownloadsRetry.setOnClickListener(this)
        // The layout animation is set before any adapter exists. showCategories schedules it again
        // after installing the adapter, so the rows animate in.
        val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(
            activity,
            R.anim.layout_animation_from_below
        )
        rvMeditations.layoutAnimation = controller
        rvMeditations.scheduleLayoutAnimation()
    }

    /**
     * The message id is not used: any error shows the no-internet panel, which showCategories
     * hides again on success.
     */
    override fun showErrorMessage(message: Int) {
        clInternet.visibility = View.VISIBLE
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isAdded keeps this from running before the fragment is attached, since a pager parent
        // can call it early.
        if (isVisibleToUser && isAdded) {
            // Attached on every visible call, before any load, so presenter callbacks have a
            // target.
            presenter.attachView(this)

            // Reload from the server on first use or once the refresh time has passed, otherwise use the cached data
            if (mySharedPref.meditationTimeStamp == 0L) {
                // The timestamp is saved right after the request starts, not when it succeeds. If
                // the request fails, the cache stays empty, so the next visible call takes the
                // empty-cache branch and fetches again.
                fetchCategories()
                mySharedPref.meditationTimeStamp = System.currentTimeMillis()
            } else {
                var currentTimeStamp = System.currentTimeMillis()
                var diff = currentTimeStamp - mySharedPref.meditationTimeStamp
                // refreshTime is compared in seconds. For example, a saved time of 1,000,000 ms
                // and a current time of 1,090,000 ms give diff 90,000 and onlySec 90. With
                // refreshTime 60 this refetches; with 120 it uses the cache.
                var onlySec = TimeUnit.MILLISECONDS.toSeconds(diff)
                if (onlySec >= mySharedPref.refreshTime) {
                    mySharedPref.meditationTimeStamp = System.currentTimeMillis()
                    fetchCategories()
                } else {
                    if (!TextUtils.isEmpty(mySharedPref.meditationCategoriesData)) {
                        // Parses the JSON that showCategories wrote. showCategories then writes
                        // the same data back to the cache.
                        var gson = Gson()
                        val obj: MeditationResponse =
                            gson.fromJson(mySharedPref.meditationCategoriesData, MeditationResponse::class.java)
                        showCategories(obj)
                    } else {
                        mySharedPref.meditationTimeStamp = System.currentTimeMillis()
                        fetchCategories()
                    }
                }
            }

        }
    }


    /**
     * A blank id makes the presenter route the reply to showCategories.
     */
    fun fetchCategories() {
        presenter.loadMeditations("")
    }

    override fun showCategories(meditationResponse: MeditationResponse) {
        // Does nothing if there is no activity or it is finishing, so a late reply does not touch
        // a torn-down screen.
        if (activity != null && !activity?.isFinishing!!) {
            // Caches every accepted response as JSON. setUserVisibleHint reuses this copy until
            // the refresh time passes.
            mySharedPref.meditationCategoriesData = Gson().toJson(meditationResponse)
            clInternet.visibility = View.GONE
            val isActiveCustomPackage = meditationResponse.result.isActiveCustomPackage
            var forCentering = false
            if (isActiveCustomPackage != null && isActiveCustomPackage) {
                forCentering = true

            }
            // With no categories, the list keeps its previous visibility and adapter.
            if (meditationResponse.result.categories.size > 0) {
                rvMeditations.visibility = View.VISIBLE
                categories.addAll(meditationResponse.result.categories)
                rvMeditations.layoutManager = LinearLayoutManager(activity)
                // Each call creates a new layout manager and adapter rather than updating the
                // existing ones.
                rvMeditations.adapter =
                    CategoryAdapter(
                        this@MeditationFragment,
                        mySharedPref,
                        meditationResponse.result.categories
                    )
                rvMeditations.scheduleLayoutAnimation()


            }


        }
    }

    /**
     * Records an "Opened MeditationCategoryScreen" event, with the value of getCurrentTimestamp
     * under "Opened At", once per view creation.
     */
    private fun trackScreenOpened() {
        val jsonObject = JSONObject()
        jsonObject.put("Opened At", getCurrentTimestamp())
        trackEvent("Opened MeditationCategoryScreen", jsonObject)
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrors(response)
    }

    override fun showMeditationList(meditationResponse: MeditationResponse) {
        // An empty list posts nothing. The flag is true only when isActiveCustomPackage is true,
        // so null counts as false.
        if (meditationResponse.result.meditations.size > 0) {
            EventBus.getDefault()
                .post(MeditationListEvent(meditationResponse.result.meditations,
                    meditationResponse.result.isActiveCustomPackage == true));

        }
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // When v is null, no branch matches. The favourites and downloads branches set
        // MySOSApplication.sessionToken to a section name before posting the event or starting
        // DownloadActivity.
        when (v?.id) {
            R.id.ivFavorite -> {
                MySOSApplication.sessionToken = "meditations"
                EventBus.getDefault().post(DisplayFavouriteSectionEvent())
            }
            R.id.btNoInternetRetry -> fetchCategories()
            R.id.tvGoToDownloadsRetry -> {
                MySOSApplication.sessionToken = "downloads"
                startActivity(Intent(activity, DownloadActivity::class.java))
            }

        }
    }

}
