/*
 * Shows the program categories screen, with a second tab for the user's last activities, and
 * routes taps to quick start, category listings, the player, tool details or the subscription
 * screen. loadCategories chooses between a cached JSON copy in shared preferences and a call to
 * presenter.loadQuickStart, using a saved timestamp and refreshTime. showQuickStart chains into
 * presenter.loadCategories, and showCategories caches the result, builds the adapter and keeps the
 * mood list for the filter dialog. selectedMoodIds is shared state: the dialog reads it as the
 * current selection and its callback rewrites it before reloading. The presenter is attached in
 * onStart before the first load and detached when the view or fragment goes away.
 */
package app.injection.home.childa

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.RadioGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.injection.base.BaseFragment
import app.filter.MoodFilterDialog
import app.util.AppUtility
import app.util.toBitmap
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.CategoriesLoadedEvent
import co.prirovex.mobile.data.event.DisplayCategoriesProcessEvent
import co.prirovex.mobile.data.event.DisplayFavouriteSectionEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.PopulateUserLastActivityEvent
import co.prirovex.mobile.data.model.CategoriesResult
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.FilterMoodsItem
import co.prirovex.mobile.data.model.MyActivitiesList
import co.prirovex.mobile.data.model.QuickStartResponse
import co.prirovex.mobile.view.category_listing.CategoryListingActivity
import co.prirovex.mobile.view.download.DownloadActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.quick_start.QuickStartNewActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.android.synthetic.main.fragment_categories.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class CategoriesFragment : BaseFragment(), View.OnClickListener, CategoryQuickStartView {


    /**
     * Must be assigned before onStart, which attaches this fragment and loads at once; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CategoriesPresenter
    lateinit var mySharedPref: MySharedPref
    lateinit var utility: AppUtility
    /**
     * Set from each showCategories result and null until the first one; while null or empty,
     * tapping the filter icon opens nothing.
     */
    var moods: ArrayList<FilterMoodsItem>? = null
    /**
     * Current mood filter, passed to the dialog as its preselection and to
     * presenter.loadCategories, so later reloads through showQuickStart keep the same filter.
     */
    val selectedMoodIds = ArrayList<String>()
    /**
     * Backing list handed to LastActivityAdapter; showLastActivities refills it in place instead
     * of replacing the reference.
     */
    var lastActivities: MutableList<MyActivitiesList> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackToolsCategoryOpened()
        // All view wiring is skipped when no activity is attached.
        activity?.let {
            rgTab.setOnCheckedChangeListener(tabCheckedListener)
            ivFavorite.setOnClickListener(this)
            // One animation object serves both lists; each replays it when scheduleLayoutAnimation
            // is called.
            val animation = AnimationUtils.loadLayoutAnimation(it, R.anim.layout_animation_from_below)
            rvCategories.layoutAnimation = animation
            rvLastActivity.layoutAnimation = animation
            val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(it, R.drawable.ic_line_separator)
            // The divider is only added when the drawable resolves, so a null drawable leaves
            // rvCategories without separators.
            if (null != drawable) {
                dividerItemDecoration.setDrawable(drawable)
                rvCategories.addItemDecoration(dividerItemDecoration)
            }

            ivFilter.setOnClickListener(this)
            btNoInternetRetry.setOnClickListener(this)
            tvGoToDownloadsRetry.setOnClickListener(this)
            rvCategories.scheduleLayoutAnimation()
            tvEmptyDesc.text = getString(R.string.empty_des_last_activity)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            rvCategories
        }
        // Loads only when the fragment is visible and added; with refresh false this may render
        // cached data without any request.
        if (isVisibleToUser && isVisible && isAdded) {
            loadCategories(false)
        }
    }

    fun trackToolsCategoryOpened() {
        val options = JSONObject()
        options.put("Opened At", getCurrentTimestamp())
        trackEvent("Opened ToolsCategoryScreen", options)
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view?.systemUiVisibility?.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)?.let {
                view?.systemUiVisibility = it
            }
            activity?.window?.statusBarColor = Color.WHITE
        }
    }

    /**
     * refresh true always goes to the network. Otherwise the saved timestamp decides: with
     * refreshTime 300 and a timestamp saved 120 s ago, 120 < 300 so cached JSON is shown if
     * present; at 300 s or more a new load starts. The timestamp is written before each request,
     * so the interval counts from the request, not from its response.
     */
    fun loadCategories(refresh: Boolean) {
        if (refresh) {
            presenter.loadQuickStart()
        } else {
            // Zero means no load has been recorded yet.
            if (mySharedPref.programCategoriesTimeStamp == 0L) {
                presenter.loadQuickStart()
                mySharedPref.programCategoriesTimeStamp = System.currentTimeMillis()
            } else {
                val finalTimeMills = System.currentTimeMillis() - mySharedPref.programCategoriesTimeStamp
                // Elapsed milliseconds are truncated to whole seconds, so 299999 ms counts as 299
                // s.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(finalTimeMills)
                if (seconds >= mySharedPref.refreshTime) {
                    mySharedPref.programCategoriesTimeStamp = System.currentTimeMillis()
                    presenter.loadQuickStart()
                } else {
                    // Do we have any data?
                    if (!mySharedPref.programCategoriesData.isNullOrEmpty()) {
                        // Cached JSON is parsed back into CategoriesResult and rendered directly;
                        // showCategories then writes the same data back to the cache.
                        val responseResult = Gson().fromJson(mySharedPref.programCategoriesData, CategoriesResult::class.java)
                        showCategories(responseResult)
                    } else {
                        // Inside the interval but with nothing cached, so the timestamp is
                        // restarted and a request is made anyway.
                        mySharedPref.programCategoriesTimeStamp = System.currentTimeMillis()
                        presenter.loadQuickStart()
                    }
                }
            }
        }
    }

    override fun onEventReceived(event: Event) {
        super.onEventReceived(event)
        // Last activities arrive through an event; a null or empty list is ignored, leaving the
        // tab's previous contents and empty view as they were.
        if (event is PopulateUserLastActivityEvent) {
            val lastActivityList = event.list
            if (null != lastActivityList && lastActivityList.isNotEmpty()) {
                showLastActivities(lastActivityList)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Attaching before loading lets presenter callbacks reach this view during the first load.
        presenter.attachView(this)
        loadCategories(false)
    }

    override fun onDetach() {
        presenter.detachView()
        super.onDetach()
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 is the request code used when opening QuickStartNewActivity from the list; a
        // returned program_id is rebroadcast on the EventBus, and a missing one is dropped.
        if (resultCode == RESULT_OK && requestCode == 111) {
            if (data != null) {
                val programId = data.getStringExtra("program_id")
                if (null != programId) {
                    EventBus.getDefault().post(DisplayCategoriesProcessEvent(programId))
                }
            }
        }
    }

    override fun showErrorResponse(response: ErrorResponse) = showErrors(response)

    override fun onClick(v: View) {
        activity?.also {
            when (v.id) {
                R.id.ivFavorite -> {
                    // Stores "programs" in the application-wide sessionToken before posting
                    // DisplayFavouriteSectionEvent, so subscribers run with it already set.
                    MySOSApplication.sessionToken = "programs"
                    EventBus.getDefault().post(DisplayFavouriteSectionEvent())
                }


                R.id.ivFilter -> {
                    val activity = activity
                    activity?.let {
                        trackFilterOpened()
                        // The dialog opens only once a categories result has supplied a non-empty
                        // mood list.
                        if (moods?.isNotEmpty() == true) {
                            val snapshot = clParent.toBitmap()
                            val dialog = MoodFilterDialog(it, moods!!, snapshot, selectedMoodIds) {
                                selectedMoods ->
                                selectedMoodIds.clear()
                                val moodsList = ArrayList<String>()
                                for (mood in selectedMoods) {
                                    mood.id?.let {
                                        selectedMoodIds.add(it)
                                    }
                                    mood.title?.let {
                                        moodsList.add(it)
                                    }
                                }

                                // Switches back to the category tab so the filtered list is
                                // visible after the reload.
                                rbHome.performClick()
                                val jsonObject = JSONObject()
                                jsonObject.put("user_id", mySharedPref.userId)
                                jsonObject.put("mood_name", TextUtils.join(",", moodsList))
                                jsonObject.put("mood_id", TextUtils.join(",", selectedMoodIds))
                                trackEvent("Program List Filtered", jsonObject)
                                // An empty selection reloads with an empty id list.
                                presenter.loadCategories(selectedMoodIds)
                            }
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.show()
                            snapshot.recycle()
                        }
                    }
                }

                R.id.tvGoToDownloadsRetry -> {
                    val intent = Intent(activity, DownloadActivity::class.java)
                    startActivity(intent)
                }

                R.id.btNoInternetRetry -> {
                    loadCategories(true)
                }
            }
        }
    }

    override fun showQuickStart(quickStartResponse: QuickStartResponse) {
        // The completion flag is read but categories are loaded either way.
        quickStartResponse.result?.isQuickStartCompleted
        presenter.loadCategories(selectedMoodIds)
    }

    override fun showCategories(responseResult: CategoriesResult) {
        activity?.let { fragmentActivity ->

            mySharedPref.programCategoriesData = Gson().toJson(responseResult)
            clInternet.visibility = View.GONE

            // When categories is null the list and adapter stay as they were, but moods is still
            // updated below.
            responseResult.categories?.let {
                val linearLayoutManager = LinearLayoutManager(activity)
                rvCategories.layoutManager = linearLayoutManager

                EventBus.getDefault().post(CategoriesLoadedEvent())


                rvCategories.visibility = View.VISIBLE
                val clickHandler = clickHandler@{ any: Any, image: RoundedImageView ->
                    if (any is Int) {
                        when ((rvCategories.adapter as CategoriesAdapter).getItemViewType(any)) {
                            //Click Quick Start
                            0 -> {
                                val intent = Intent(activity, QuickStartNewActivity::class.java)
                                intent.putExtra("coming_from", "Program Category")
                                startActivityForResult(intent, 111)
                            }

                            //Click Categories
                            1 -> {
                                // The same position indexes the categories list, so adapter
                                // positions and list indices must line up; a null id opens
                                // nothing.
                                it[any].id?.let { id ->
                                    val jsonObject = JSONObject()
                                    jsonObject.put("user_id", mySharedPref.userId)
                                    jsonObject.put("category_id", id)
                                    jsonObject.put("category_title", it[any].title)
                                    trackEvent("Program List Viewed", jsonObject)
                                    startActivity(Intent(activity, CategoryListingActivity::class.java).putExtra("id", id).putExtra("title", it[any].title).putExtra("isImage", it[any].image))
                                }
                            }

                            //All Other types on click
                            2 -> {
                                // Without an active subscription, an item with isFree explicitly
                                // false opens the subscription screen instead; a null isFree is
                                // treated as free.
                                if (!mySharedPref.isMySubscriptionActive) {
                                    if (it[any].isFree != null && it[any].isFree == false) {
                                        startActivity(Intent(context, NewSubscriptionActivity::class.java).putExtra("coming_from", "Program Category"))
                                        return@clickHandler
                                    }
                                }
                                // contentEquals is an exact, case-sensitive match, so only
                                // "meditation", "tool" and "program" navigate; a null type does
                                // nothing.
                                it[any].type?.also { type ->
                                    if (type.contentEquals("meditation")) {
                                        activity?.let { hostActivity ->
                                            val intent = Intent(hostActivity, PlayerMainActivity::class.java)
                                            intent.putExtra("meditation_id", it[any].id)
                                            intent.putExtra("coming_from", "meditations")
                                            intent.putExtra("background_image", it[any].image)
                                            startActivity(intent)
                                        }
                                    } else if (type.contentEquals("tool")) {
                                        val intent = Intent(activity, ToolDetailsActivity::class.java)
                                        intent.putExtra("toolsId", it[any].id)
                                        intent.putExtra("isImage", it[any].image)
                                        // A missing transition name becomes an empty string, used
                                        // both for the scene animation and the shared_element
                                        // extra.
                                        val transitionName = ViewCompat.getTransitionName(image) ?: ""
                                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity, image, transitionName)
                                        intent.putExtra("shared_element", transitionName)
                                        // Launched through the host activity on this fragment's
                                        // behalf with request code 10 and the transition bundle,
                                        // so the shared image animates into ToolDetailsActivity.
                                        activity?.startActivityFromFragment(this, intent, 10, options.toBundle()) ?: activity?.startActivity(intent)
                                        // Sets the application-wide playbackRate to "2" after
                                        // starting a tool.
                                        MySOSApplication.playbackRate = "2"
                                    } else if (type.contentEquals("program")) {
                                        val intent = Intent(activity, CategoryListingActivity::class.java)
                                        intent.putExtra("id", it[any].id)
                                        intent.putExtra("isImage", it[any].image)
                                        // Tells CategoryListingActivity which screen opened it,
                                        // using this fragment's class name.
                                        intent.putExtra("redirect_to", this.javaClass.simpleName)
                                        startActivity(intent)
                                    }
                                }

                            }
                        }
                    }
                }

                // A new adapter is built on every result, taking the subscription flag as read at
                // this moment.
                val adapter = CategoriesAdapter(mySharedPref, clickHandler, it, mySharedPref.isMySubscriptionActive, false, false, mutableListOf(), this, false)
                rvCategories.adapter = adapter
                rvCategories.scheduleLayoutAnimation()
            }
        }

        try {
            // If moods is null or not an ArrayList the cast throws; the catch logs it and moods
            // keeps its previous value, so the filter still uses older moods.
            moods = responseResult.moods as ArrayList<FilterMoodsItem>
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    fun trackFilterOpened() {
        val options = JSONObject()
        options.put("Opened At", getCurrentTimestamp())
        trackEvent("Opened FilterScreen", options)
    }

    /**
     * Reveals the no-internet panel, whose retry button forces a network reload and whose
     * downloads link opens DownloadActivity.
     */
    override fun showErrorMessage(layout: Int) {
        clInternet.visibility = View.VISIBLE
    }

    /**
     * Toggles which list is visible; the empty view is hidden on the category tab regardless of
     * its data.
     */
    val tabCheckedListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        when (checkedId) {


            R.id.rbHome -> {
                emptyView.visibility = View.GONE
                rvCategories.visibility = View.VISIBLE
                rvLastActivity.visibility = View.GONE
            }


            R.id.rbLastActivity -> {
                rvCategories.visibility = View.GONE
                rvLastActivity.visibility = View.VISIBLE
                // On this tab the empty view follows the adapter's count, so it shows until
                // showLastActivities has installed a non-empty adapter.
                if ((rvLastActivity.adapter?.itemCount ?: 0) > 0) {
                    emptyView.visibility = View.GONE

                } else {
                    emptyView.visibility = View.VISIBLE
                }
            }


        }
    }

    /**
     * Each call with a non-empty list creates a fresh two-column grid and adapter; an empty list
     * only shows the empty view and keeps the old adapter.
     */
    fun showLastActivities(list: List<MyActivitiesList>) {
        lastActivities.clear()
        lastActivities.addAll(list)

        if (lastActivities.size > 0) {
            emptyView.visibility = View.GONE
            val layoutManager = GridLayoutManager(activity, 2)
            val adapter = LastActivityAdapter(mySharedPref, utility, lastActivities, this, 1)
            rvLastActivity.layoutManager = layoutManager
            rvLastActivity.adapter = adapter
            rvLastActivity.scheduleLayoutAnimation()
        } else {
            emptyView.visibility = View.VISIBLE
        }

    }

    override fun onDestroyView() {
        // Detaching here stops presenter callbacks from reaching views that are being destroyed;
        // onDetach detaches again later.
        presenter.detachView()
        super.onDestroyView()
    }

    companion object

}
