/*
 * Hosts a pager of favourite programs, meditations and tools, with a radio-button tab row kept in
 * step with the pager in both directions. The presenter loads favourites, and showFavourites
 * relays each non-empty category to the pages as an EventBus list event. The arrow button has two
 * roles. Outside edit mode it finishes the activity. In edit mode it leaves edit mode and sends
 * the current page's item order to the presenter. Add-to-favourite request events share one flag
 * that drops repeats for about a second, and the selected tab is restored from
 * MySOSApplication.sessionToken.
 */
package app.favorite.inject

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import app.favorite.lists.inject.FavoriteProgramsFragment
import app.favorite.meditation.FavoriteMeditationFragment
import app.favorites.tools.FavoriteToolsFragment
import app.injection.base.BaseFragment
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.DownloadedListToNormalStateEvent
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.FavoriteTapEvent
import co.prirovex.mobile.data.event.FavouriteDeletedSuccessEvent
import co.prirovex.mobile.data.event.FavouriteMeditationListEvent
import co.prirovex.mobile.data.event.FavouriteProgramsListEvent
import co.prirovex.mobile.data.event.FavouriteToolsListEvent
import co.prirovex.mobile.data.event.ShowInternetErrorMessage
import co.prirovex.mobile.data.model.AddAsFavouriteMeditationRequest
import co.prirovex.mobile.data.model.AddAsFavouriteProgramRequest
import co.prirovex.mobile.data.model.AddAsFavouriteToolsRequest
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.FavouriteResponse
import co.prirovex.mobile.data.model.UpdateFavouriteData
import co.prirovex.mobile.data.model.UpdateFavouriteListRequest
import kotlinx.android.synthetic.main.activity_fragment_base.*
import org.greenrobot.eventbus.EventBus

class FavouritesFragment : BaseFragment(), FavouritesView, View.OnClickListener {
    /**
     * Must be assigned before onViewCreated, which attaches this fragment to it; it is detached in
     * onDestroy.
     */
    lateinit var presenter: FavouritePresenter
    lateinit var sharedPref: MySharedPref
    /**
     * Posts an event only for categories with at least one item, so an empty category leaves its
     * page's list untouched. For example, 2 programs, 0 meditations and 1 tool post two events.
     */
    override fun showFavourites(favouriteResponse: FavouriteResponse) {
        if (favouriteResponse.result.programs.size > 0) {
            EventBus.getDefault()
                .post(FavouriteProgramsListEvent(favouriteResponse.result.programs))
        }
        if (favouriteResponse.result.meditations.size > 0) {
            EventBus.getDefault()
                .post(FavouriteMeditationListEvent(favouriteResponse.result.meditations))
        }
        if (favouriteResponse.result.tools.size > 0) {
            EventBus.getDefault()
                .post(FavouriteToolsListEvent(favouriteResponse.result.tools))
        }
    }

    // Blocks repeated favourite requests until the delayed reset runs
    private var requestInFlight = false

    /**
     * Called from the delayed Handler callback in onEventReceived to reopen the gate after a
     * request.
     */
    fun setRequestInFlight(value: Boolean) {
        requestInFlight = value
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * Arrow taps either leave the screen or confirm a reordering. Edit taps enter edit mode. All
     * clicks that do not finish the activity end by broadcasting FavoriteTapEvent.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivArrow -> {
                // A visible edit button means edit mode is off, so the arrow acts as back. The
                // return skips the FavoriteTapEvent below.
                if (ivEdit.visibility == View.VISIBLE) {
                    activity?.finish()
                    return
                } else {
                    // Restores the non-edit header before the order is sent, undoing
                    // enterEditMode.
                    ivEdit.visibility = View.VISIBLE
                    ivArrow.setImageResource(R.drawable.ic_back)
                    val adapter = vpPager.adapter
                    var fragment: Any? = null
                    if (adapter != null) {
                        // FragmentStatePagerAdapter.instantiateItem hands back the fragment
                        // already attached at this position, or creates one, so the live adapter
                        // contents are read.
                        fragment = adapter.instantiateItem(vpPager, vpPager.currentItem)
                    }
                    if (fragment != null) {
                        when {
                            // Each page index matches the fragment type FavouritesPagerAdapter
                            // creates at that position. The cast relies on that mapping.
                            vpPager.currentItem == 0 -> {
                                fragment as FavoriteProgramsFragment
                                if (fragment.hasAdapter()) {
                                    val pairList = fragment.getAdapter().list
                                    if (pairList.size > 0) {
                                        // Positions are numbered from 1 in the adapter's current
                                        // order. The size is read before each add, so items a, b,
                                        // c become (a,1), (b,2), (c,3).
                                        val dataList = mutableListOf<UpdateFavouriteData>()
                                        for (data in fragment.getAdapter().list) {
                                            dataList.add(
                                                UpdateFavouriteData(
                                                    data.id,
                                                    dataList.size + 1
                                                )
                                            )
                                        }
                                        // The whole order goes in one request. An empty list or a
                                        // page without an adapter sends nothing.
                                        presenter.updateFavouriteList(
                                            UpdateFavouriteListRequest(
                                                dataList
                                            )
                                        )
                                    }
                                }
                            }
                            vpPager.currentItem == 1 -> {
                                fragment as FavoriteMeditationFragment
                                if (fragment.hasAdapter()) {
                                    val pairList = fragment.getAdapter().meditations
                                    if (pairList.size > 0) {
                                        val dataList = mutableListOf<UpdateFavouriteData>()
                                        for (data in fragment.getAdapter().meditations) {
                                            dataList.add(
                                                UpdateFavouriteData(
                                                    data.id,
                                                    dataList.size + 1
                                                )
                                            )
                                        }
                                        presenter.updateFavouriteList(
                                            UpdateFavouriteListRequest(
                                                dataList
                                            )
                                        )
                                    }
                                }
                            }
                            vpPager.currentItem == 2 -> {
                                fragment as FavoriteToolsFragment
                                if (fragment.hasAdapter()) {
                                    val pairList = fragment.getAdapter().list
                                    if (pairList.size > 0) {
                                        val dataList = mutableListOf<UpdateFavouriteData>()
                                        for (data in fragment.getAdapter().list) {
                                            dataList.add(
                                                UpdateFavouriteData(
                                                    data.id,
                                                    dataList.size + 1
                                                )
                                            )
                                        }
                                        presenter.updateFavouriteList(
                                            UpdateFavouriteListRequest(
                                                dataList
                                            )
                                        )
                                    }
                                }
                            }
                            else -> {
                                EventBus.getDefault()
                                    .post(DownloadedListToNormalStateEvent())
                            }
                        }
                    }
                }
            }
            R.id.ivEdit -> {
                enterEditMode()
            }
        }
        // Lets the child pages react to the same edit or confirm tap, keyed by the clicked view's
        // id.
        EventBus.getDefault().post(FavoriteTapEvent().apply {
            id = view.id
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout supplies the synthetic views used here: progress, ivEdit, ivArrow, vpPager,
        // rgTab and clParent.
        return inflater.inflate(
            R.layout.activity_fragment_base,
            container,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * The three add requests share one requestInFlight flag. A request of any kind therefore
     * blocks the other kinds until the one-second reset runs. Dropped requests are not queued.
     */
    override fun onEventReceived(event: Event) {
        if (event is AddAsFavouriteMeditationRequest) {
            if (requestInFlight) return

            requestInFlight = true

            // A no-argument Handler posts to the calling thread's Looper, so the reset runs on
            // that thread about 1000 ms later.
            Handler().postDelayed({
                setRequestInFlight(false)
            }, 1000)

            presenter.addMeditationToFavourites(event)
            return
        }
        if (event is AddAsFavouriteProgramRequest) {
            if (requestInFlight) return

            requestInFlight = true

            Handler().postDelayed({
                setRequestInFlight(false)
            }, 1000)

            presenter.addProgramToFavourites(event)
            return
        }
        if (event is AddAsFavouriteToolsRequest) {
            if (requestInFlight) return

            requestInFlight = true

            Handler().postDelayed({
                setRequestInFlight(false)
            }, 1000)

            presenter.addToolsToFavourites(event)
            return
        }
        // errorShown flips on every event, so only alternate events show the message. Three events
        // in a row give shown, suppressed, shown.
        if (event is ShowInternetErrorMessage) {
            if (errorShown == false) {
                errorShown = true
                showMessage(getString(R.string.error_unknown))
            } else {
                errorShown = false
            }
            return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching comes first so that the deferred load below reports back to this view.
        presenter.attachView(this)
        // Posting defers the load until after this method has set the adapter and listeners.
        vpPager.post { presenter.loadFavouriteList() }
        // Checked before tabCheckListener is attached, so this does not move the pager. The later
        // restoreSelectedTab call does.
        rgTab.check(R.id.rbProgram)
        vpPager.setPagingEnabled(true)
        vpPager.adapter = FavouritesPagerAdapter(
            childFragmentManager
        )
        vpPager.addOnPageChangeListener(pageChangeListener)
        // A limit of 4 keeps every page alive while the user swipes, so their adapters stay
        // readable when the arrow confirms an order.
        vpPager.offscreenPageLimit = 4
        rgTab.setOnCheckedChangeListener(tabCheckListener)
        // The light status bar flag needs API 23. It switches to dark status icons to suit the
        // white bar colour set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity?.window
            if (window != null) {
                clParent.systemUiVisibility =
                    clParent.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.statusBarColor = Color.WHITE
            }
        }
        restoreSelectedTab()
        ivEdit.setOnClickListener(this)
        ivArrow.setOnClickListener(this)
    }

    override fun showResponseMessage(commonResponse: CommonResponse) {
        // Nothing is shown when the result or its message is null.
        commonResponse.result?.message?.let {
            showMessage(it)
        }
    }

    /**
     * Toggled by ShowInternetErrorMessage events in onEventReceived.
     */
    private var errorShown = false

    /**
     * On becoming visible, resets the header to non-edit state, restores the tab and reloads.
     * Views or the presenter may not be ready yet when this is called. Any exception is printed
     * and the refresh is skipped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            try {
                ivEdit.visibility = View.VISIBLE
                ivArrow.setImageResource(R.drawable.ic_back)
                // Uses the same back-arrow orientation that enterEditMode resets to 0.
                ivArrow.rotation = -180f
                restoreSelectedTab()
                presenter.loadFavouriteList()
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }
    }

    /**
     * Maps each radio button to a pager index. Unknown ids leave the page unchanged.
     */
    private val tabCheckListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        when (checkedId) {
            R.id.rbProgram -> vpPager.currentItem = 0
            R.id.rbMeditation -> vpPager.currentItem = 1
            R.id.rbTools -> vpPager.currentItem = 2
            R.id.rbDownloads -> vpPager.currentItem = 3
            else -> {
            }
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Mirrors tabCheckListener in reverse so swiping keeps the radio row in step.
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    rgTab.check(R.id.rbProgram)
                }
                1 -> {
                    rgTab.check(R.id.rbMeditation)
                }
                2 -> {
                    rgTab.check(R.id.rbTools)
                }
                3 -> {
                    rgTab.check(R.id.rbDownloads)
                }
            }
        }
    }

    /**
     * Hiding ivEdit is the marker onClick tests to tell that edit mode is on. The check icon shows
     * that the arrow now confirms.
     */
    fun enterEditMode() {
        ivEdit.visibility = View.GONE
        ivArrow.setImageResource(R.drawable.ic_check)
        ivArrow.rotation = 0f
    }

    /**
     * Reads the tab name stored in MySOSApplication.sessionToken. Any other value, null included,
     * leaves the current selection.
     */
    fun restoreSelectedTab() {
        when (MySOSApplication.sessionToken) {
            "programs" -> {
                rgTab.check(R.id.rbProgram)
            }
            "meditations" -> {
                rgTab.check(R.id.rbMeditation)
            }
            "tools" -> {
                rgTab.check(R.id.rbTools)
            }
            "downloads" -> {
                rgTab.check(R.id.rbDownloads)
            }
        }
    }

    /**
     * Posts the deletion event whether or not it succeeded. success only picks R.color.apple or
     * R.color.reddish for the message, which is shown only when non-null.
     */
    override fun showDeleteSuccess(commonResponse: CommonResponse, success: Boolean) {
        EventBus.getDefault().post(FavouriteDeletedSuccessEvent())
        val colorResource = if (success) R.color.apple else R.color.reddish
        commonResponse.result?.message?.let {
            showMessage(
                it, colorResource, R.color.white
            )
        }
    }

    override fun showErrorMessage(code: Int) {
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
