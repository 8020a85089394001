/*
 * Shows the tool categories in a list, fed either by ToolsPresenterImpl over the network or by a
 * JSON copy cached in MySharedPref. The fragment attaches itself to the presenter in onStart and
 * detaches in onDetach. When it becomes visible to the user, refreshToolsIfStale chooses between a
 * reload and the cache by comparing a stored timestamp with prefs.refreshTime. Results arrive in
 * showTools, which caches non-empty results, builds ToolsList rows, and either refills the
 * existing adapter or creates it. Tapping a row opens ToolsListingActivity, and the header buttons
 * post EventBus events or retry the load.
 */
package app.injection.home.childe

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.base.BaseFragment
import app.resources.ViewIds
import app.util.SpacingItemDecoration2
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.DisplayFavouriteSectionEvent
import co.prirovex.mobile.data.event.ShowFilterEvent
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.FilterMoodsItem
import co.prirovex.mobile.data.model.GetToolsCatgeories
import co.prirovex.mobile.data.model.ToolsDetails
import co.prirovex.mobile.data.model.ToolsList
import co.prirovex.mobile.view.tools_listing.ToolsListingActivity
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class ToolsFragment : BaseFragment(), View.OnClickListener, ToolsView {
    lateinit var prefs: MySharedPref
    lateinit var presenter: ToolsPresenterImpl

    override fun showTools(toolsData: GetToolsCatgeories) {
        // Results can arrive after the view is gone; returning early keeps the findViewById calls
        // below from running against a null view.
        if (getView() == null) return
        activity?.let {
            // The view is known to exist here, so the result of the safe call is forced with !!.
            getView()?.findViewById<ConstraintLayout>(ViewIds.clInternet)!!.visibility = View.GONE

            // An empty result leaves both the cache and the list untouched, so the rows shown
            // before stay on screen.
            if (toolsData.result.size > 0) {
                val data = Gson().toJson(toolsData)
                prefs.toolsCategoriesData = data

                var itemAlreadySegmented = false
                val list: ArrayList<ToolsList> = ArrayList<ToolsList>()

                // The two package lists are recreated for each item and are filled only when
                // isActiveCustomPackage is true, which also sets itemAlreadySegmented, so every
                // item is appended exactly once in input order. Example: A (active, inactive
                // false) then B (not active) gives [A, B].
                for (item in toolsData.result) {

                    val activeCustomPackageList: ArrayList<ToolsList> = ArrayList<ToolsList>()
                    val inActiveCustomPackageList: ArrayList<ToolsList> = ArrayList<ToolsList>()
                    val isFree = item.isFree
                    val isActiveCustomPackage = item.isActiveCustomPackage

                    // A null isActiveCustomPackage counts as false, so the item goes straight into
                    // list.
                    if (isActiveCustomPackage != null && isActiveCustomPackage) {
                        if (!itemAlreadySegmented) {
                            itemAlreadySegmented = isActiveCustomPackage
                        }
                        var checkIfInActive = item.isInActiveCustomPackage
                        // When isInActiveCustomPackage is null, the item goes directly into list
                        // instead of either package list.
                        if (checkIfInActive != null) {
                            if (checkIfInActive) {
                                inActiveCustomPackageList.add(
                                        ToolsList(null, ToolsDetails(item.id, item.name, item.imageFullUrl, item.description, item.isFree,
                                                item.isInActiveCustomPackage, item.isActiveCustomPackage, item.status))
                                )
                            } else {
                                activeCustomPackageList.add(
                                        ToolsList(null, ToolsDetails(item.id, item.name, item.imageFullUrl, item.description, item.isFree,
                                                item.isInActiveCustomPackage, item.isActiveCustomPackage, item.status))
                                )
                            }
                        } else {
                            list.add(
                                    ToolsList(null, ToolsDetails(item.id, item.name, item.imageFullUrl, item.description, item.isFree,
                                            item.isInActiveCustomPackage, item.isActiveCustomPackage, item.status))
                            )
                        }
                    } else {
                        list.add(
                                ToolsList(null, ToolsDetails(item.id, item.name, item.imageFullUrl, item.description,item.isFree,
                                        item.isInActiveCustomPackage, item.isActiveCustomPackage, item.status))
                        )
                    }

                    if (itemAlreadySegmented) {
                        list.addAll(activeCustomPackageList)
                        list.addAll(inActiveCustomPackageList)
                    }
                }
                var toolsAdapter = getView()?.findViewById<RecyclerView>(ViewIds.rvTools)!!.adapter
                // Reusing the existing adapter means the spacing decoration is added only when the
                // adapter is first created; adding it on every result would stack the spacing.
                when {
                    toolsAdapter != null ->
                        (toolsAdapter as ToolsAdapter).setToolsList(list)
                    else -> {
                        getView()?.findViewById<RecyclerView>(ViewIds.rvTools)!!.addItemDecoration(SpacingItemDecoration2(40))
                        getView()?.findViewById<RecyclerView>(ViewIds.rvTools)!!.adapter =
                            ToolsAdapter(it, prefs, list, { category, view, isLocked ->
                                category?.run {
                                    // A row whose status is "deleted" only shows a toast; any
                                    // other status, including null, opens the listing screen.
                                    if(category.status != null && category.status == "deleted") {
                                        Toast.makeText(view.context,"Tools no longer exists!",Toast.LENGTH_LONG).show()
                                    } else {
                                        val i = Intent(activity, ToolsListingActivity::class.java)
                                        // The extra keys here must match the ones the listing
                                        // screen looks up; isImage carries the image URL, not a
                                        // flag.
                                        i.putExtra("title", category.name)
                                        i.putExtra("toolsId", category.id)
                                        i.putExtra("isImage", category.imageFullUrl)
                                        startActivity(i)
                                    }
                                }
                            })
                    }
                }
            }

        }
    }

    override fun showErrorMessage(code: Int) {
        // Reveals the no-internet overlay, whose retry button calls loadTools; showTools hides the
        // overlay again when the next result arrives.
        getView()?.findViewById<ConstraintLayout>(ViewIds.clInternet)?.visibility = View.VISIBLE
    }

    override fun showProgress() {
        getView()?.findViewById<ConstraintLayout>(ViewIds.progress)!!.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        getView()?.findViewById<ConstraintLayout>(ViewIds.progress)?.visibility = View.GONE
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrors(errorResponse)
    }

    override fun onClick(v: View) {
        if (activity != null) {
            when (v.id) {
                R.id.ivFavorite -> {
                    // The token is set before the event is posted, so it is already in place when
                    // the event is handled.
                    MySOSApplication.sessionToken = "tools"
                    EventBus.getDefault().post(DisplayFavouriteSectionEvent())
                }
                R.id.ivFilter -> {
                    // The filter event always carries an empty list.
                    val filterList = ArrayList<FilterMoodsItem>()
                    EventBus.getDefault().post(ShowFilterEvent(filterList))
                }
                R.id.btNoInternetRetry -> presenter.loadTools()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tools, container, false)

    override fun onDetach() {
        // Detaching also disposes the presenter's subscriptions, so pending loads stop reaching
        // this fragment.
        presenter.detachView()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row from the adapter's current data whenever the fragment resumes; before
        // the first result there is no adapter and nothing happens.
        val rvAdapter = getView()?.findViewById<RecyclerView>(ViewIds.rvTools)!!.adapter
        if (rvAdapter != null)
            rvAdapter!!.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()?.findViewById<ImageView>(ViewIds.ivFavorite)!!.setOnClickListener(this)
        getView()?.findViewById<ImageView>(ViewIds.ivFilter)!!.setOnClickListener(this)
        getView()?.findViewById<Button>(ViewIds.btNoInternetRetry)!!.setOnClickListener(this)
        // The layout manager is set here, before showTools attaches an adapter, because
        // RecyclerView lays out no rows without one.
        getView()?.findViewById<RecyclerView>(ViewIds.rvTools)!!.layoutManager =
            LinearLayoutManager(activity)

    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // The refresh runs only when the fragment is both shown to the user and added, since it
        // touches prefs, the presenter and the view.
        if (visible && isVisible && isAdded) {
            refreshToolsIfStale()
        }
    }

    // Reloads the tools once the cached copy is older than the refresh time, else shows the cached copy
    fun refreshToolsIfStale() {
        // A zero timestamp means no load has ever been started, so the list loads at once.
        if (prefs.toolsCategoriesTimeStamp == 0L) {
            presenter.loadTools()
            prefs.toolsCategoriesTimeStamp = System.currentTimeMillis()
        } else {
            val currentTime = System.currentTimeMillis()
            // Example: a stamp taken 90,500 ms ago gives 90 s; with refreshTime 60 the list
            // reloads, and with refreshTime 120 the cached JSON is shown.
            val timeDiffInMli = currentTime - prefs.toolsCategoriesTimeStamp
            var timeDiffInSec: Long = 0
            timeDiffInSec = TimeUnit.MILLISECONDS.toSeconds(timeDiffInMli)
            if (timeDiffInSec >= prefs.refreshTime) {
                // The timestamp is taken when the request starts, not when it succeeds, so a
                // failed load still counts as fresh until refreshTime passes.
                prefs.toolsCategoriesTimeStamp = System.currentTimeMillis()
                presenter.loadTools()
            } else {
                if (!TextUtils.isEmpty(prefs.toolsCategoriesData)) {
                    var gson = Gson()
                    var toolsCategoriesData = gson.fromJson(
                            prefs.toolsCategoriesData,
                            GetToolsCatgeories::class.java
                    )

                    showTools(toolsCategoriesData)
                } else {
                    // Within the refresh window, having no cached JSON also forces a load.
                    prefs.toolsCategoriesTimeStamp = System.currentTimeMillis()
                    presenter.loadTools()
                }
            }
        }
    }
}
