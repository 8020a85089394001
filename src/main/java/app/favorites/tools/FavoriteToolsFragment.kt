/*
 * Shows the user's favorite tools in a drag-enabled list, driven by events delivered to
 * onEventReceived. A list event builds a new FavoriteToolsAdapter. A delete tap on a row posts an
 * AddAsFavouriteToolsRequest on EventBus and stores the row in deletePosition, and the later
 * FavouriteDeletedSuccessEvent removes that row and updates the empty view. A tap event switches
 * edit mode on or off, and setUserVisibleHint attaches the edit-mode and drag listeners only while
 * the fragment is visible, added and resumed.
 */
package app.favorites.tools

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.drag.recycler.DragListener
import app.drag.recycler.ItemClickListener
import app.favorite.inject.FavouritesFragment
import app.injection.base.BaseFragment
import app.resources.ViewIds
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.FavoriteTapEvent
import co.prirovex.mobile.data.event.FavouriteDeletedSuccessEvent
import co.prirovex.mobile.data.event.FavouriteToolsListEvent
import co.prirovex.mobile.data.model.AddAsFavouriteToolsRequest
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity
import com.wonshinhyo.dragrecyclerview.DragRecyclerView
import org.greenrobot.eventbus.EventBus

class FavoriteToolsFragment() : BaseFragment() {
    private lateinit var adapter: FavoriteToolsAdapter
    /**
     * A value of -1 means no delete is waiting for its success event; any other value is the row
     * to remove when that event arrives.
     */
    private var deletePosition: Int = -1
    /**
     * Must be assigned before the first non-empty list event, since the adapter is built from it.
     */
    lateinit var mySharedPref: MySharedPref

    /**
     * Overwrites the pending position; setting -1 makes the next success event remove nothing.
     */
    fun setDeletePosition(position: Int) {
        deletePosition = position
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? =
        layoutInflater.inflate(R.layout.fragment_favorite_tools, container, false)

    /**
     * Events can arrive before any list has loaded; the FavoriteTapEvent branch skips them until
     * adapter exists, while the FavouriteDeletedSuccessEvent branch reads adapter directly and would
     * throw if it was never initialized.
     */
    override fun onEventReceived(event: Event) {
        if (event is FavoriteTapEvent) {
            if (!::adapter.isInitialized) return
            // Only the ivEdit id turns edit mode on; a tap event with any other id turns it off.
            if (event.id == R.id.ivEdit) {
                adapter.inEditMode = true
            } else {
                adapter.inEditMode = false
            }
        } else if (event is FavouriteToolsListEvent) {
            // Each non-empty list event builds a fresh adapter over the new list, replacing the
            // previous one, its edit-mode state and a pending delete position.
            deletePosition = -1
            if (event.tools.size > 0) {
                // If the fragment has no activity at that moment, the list is not shown.
                activity?.let { activity ->
                    requireView().findViewById<View>(ViewIds.emptyView).visibility = View.GONE
                    adapter = FavoriteToolsAdapter(mySharedPref, activity, event.tools, { toolsFavouriteModel, position ->
                        // A second delete before the first one's success is ignored: the success
                        // event names no row, so only one pending position can be kept.
                        if (deletePosition != -1) return@FavoriteToolsAdapter
                        deletePosition = position
                        // The row stays in the list until FavouriteDeletedSuccessEvent arrives.
                        EventBus.getDefault().post(
                            AddAsFavouriteToolsRequest(
                                toolsFavouriteModel.tool.id,
                                false
                            )
                        )
                    }, { toolsFavouriteModel, _ ->
                        val intent = Intent(this@FavoriteToolsFragment.activity, ToolDetailsActivity::class.java)
                        intent.putExtra("toolsId", toolsFavouriteModel.tool.id)
                        startActivity(intent)
                    })
                    requireView().findViewById<DragRecyclerView>(ViewIds.rvFavoriteTools).adapter = adapter
                    requireView().findViewById<DragRecyclerView>(ViewIds.rvFavoriteTools).layoutManager = LinearLayoutManager(activity)
                    adapter!!.setSwipeEnabled(false)
                    adapter!!.setLongPressDragEnabled(true)
                    // Listeners are attached here only if the fragment is already on screen;
                    // otherwise setUserVisibleHint attaches them once it becomes visible.
                    if (userVisibleHint && isAdded && isResumed) {
                        adapter.setClickListener(editModeListener)
                        adapter.listener = dragListener
                    }
                }
            } else {
                // An empty list only shows the empty view; any adapter set earlier stays on the
                // RecyclerView.
                requireView().findViewById<View>(ViewIds.emptyView).visibility = View.VISIBLE
            }
        } else if (event is FavouriteDeletedSuccessEvent) {
            if (deletePosition != -1) {
                adapter.onItemRemoved(deletePosition)
                deletePosition = -1
                adapter.notifyDataSetChanged()
                // The empty view follows the count after removal: it is shown once the last row is
                // gone and hidden otherwise.
                if (adapter.itemCount == 0)
                requireView().findViewById<View>(ViewIds.emptyView).visibility = View.VISIBLE
                else
                    requireView().findViewById<View>(ViewIds.emptyView).visibility = View.GONE

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.tvEmptyDesc).text=
            getString(R.string.empty_favorite_channel_desc_tools)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the first list event there is no adapter, and the list branch attaches the
        // listeners itself.
        if (::adapter.isInitialized) {
            if (isVisibleToUser && isAdded && isResumed) {
                // Fragment is visible and fully attached
                adapter.setClickListener(editModeListener)
                adapter.listener = dragListener
            } else {
                // Otherwise detach the listeners
                adapter.setClickListener(null)
                adapter.listener = null
            }
        }
    }

    val editModeListener = object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                adapter.inEditMode = false
            }

            // A long press also tells the parent to enter edit mode; the cast throws if the parent
            // fragment is not a FavouritesFragment.
            override fun onItemLongClick(view: View, position: Int) {
                adapter.inEditMode = true
                (parentFragment as FavouritesFragment).enterEditMode()
            }
        }

    /**
     * All three callbacks are empty, so drag moves and removals are not reported back to this
     * fragment.
     */
    val dragListener = NoOpDragListener()
    class NoOpDragListener : DragListener {
        override fun onItemRemoved(adapterPosition: Int) {

        }

        override fun onItemMoved(oldPosition: Int, newPosition: Int) {

        }

        override fun onMove(fromPosition: Int, toPosition: Int) {

        }

    }

    /**
     * Lets callers check first, because getAdapter throws while adapter is still unassigned.
     */
    fun hasAdapter(): Boolean {
        return ::adapter.isInitialized
    }
    fun getAdapter(): FavoriteToolsAdapter {
        return adapter
    }

override fun onDestroyView() {
    super.onDestroyView()
}

}
