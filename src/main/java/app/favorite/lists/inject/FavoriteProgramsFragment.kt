/*
 * Shows the favourite programs as a list driven by bus events and keeps the list's edit mode and
 * deletions in step with them. A FavouriteProgramsListEvent builds a fresh adapter, or shows the
 * empty view when the list is empty. A FavoriteTapEvent switches edit mode on or off. A delete
 * records pendingPosition and posts a request, and the row is removed only when a
 * FavouriteDeletedSuccessEvent arrives. The item click and drag listeners stay on the adapter only
 * while the fragment is visible, added and resumed, so setUserVisibleHint attaches and detaches
 * them.
 */
package app.favorite.lists.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drag.recycler.DragListener
import app.drag.recycler.ItemClickListener
import app.favorite.inject.FavouritesFragment
import app.injection.base.BaseFragment
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.FavoriteTapEvent
import co.prirovex.mobile.data.event.FavouriteDeletedSuccessEvent
import co.prirovex.mobile.data.event.FavouriteProgramsListEvent
import co.prirovex.mobile.data.model.AddAsFavouriteProgramRequest
import com.wonshinhyo.dragrecyclerview.DragRecyclerView
import org.greenrobot.eventbus.EventBus

class FavoriteProgramsFragment : BaseFragment() {

    /**
     * A value of -1 means no delete is awaiting confirmation. The delete lambda sets it, and a
     * success event or a new list clears it.
     */
    private var pendingPosition = -1
    private lateinit var adapter: FavoriteProgramsAdapter

    fun setPendingPosition(position: Int) {
        pendingPosition = position
    }
    /**
     * This must be assigned before a non-empty list event arrives, or building the adapter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mySharedPref: MySharedPref

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_favorite_program, container, false)
    }

    override fun onEventReceived(event: co.prirovex.mobile.data.event.Event) {
        when (event) {
            is FavoriteTapEvent -> {
                // No list has been shown yet, so there is no adapter to switch.
                if (!hasAdapter()) return
                // Edit mode is on only for a tap on ivEdit; a tap with any other id turns it off.
                if (event.id == R.id.ivEdit) {
                    adapter.setEditMode(true)
                } else {
                    adapter.setEditMode(false)
                }
            }

            is FavouriteProgramsListEvent -> {
                if (event.programs.isNotEmpty()) {
                    //Normal Condition
                    requireView().findViewById<View>(app.resources.ViewIds.emptyView).visibility = View.GONE

                    // A new adapter is built for every list event, so edit mode, listeners and a
                    // pending delete position set on the previous adapter are not carried over.
                    pendingPosition = -1
                    // When the fragment has no activity, no adapter is built for this event.
                    activity?.let { activity ->
                        adapter = FavoriteProgramsAdapter(
                            mySharedPref,
                            activity,
                            event.programs
                        ) { meditationFavouriteModel, position ->
                            // A second delete before the first one's success is ignored: the
                            // success event names no row, so only one pending position can be kept.
                            if (pendingPosition != -1) return@FavoriteProgramsAdapter
                            setPendingPosition(position)

                            // The program id is sent with false, and the row stays shown until the
                            // success event removes it at the stored position.
                            EventBus.getDefault().post(
                                AddAsFavouriteProgramRequest(
                                    meditationFavouriteModel.program.id,
                                    false
                                )
                            )
                        }


                        requireView().findViewById<DragRecyclerView>(app.resources.ViewIds.rvFavorite).adapter = adapter
                        // The same view is looked up twice, once as DragRecyclerView to set the
                        // adapter and once as RecyclerView to set a vertical LinearLayoutManager.
                        requireView().findViewById<RecyclerView>(app.resources.ViewIds.rvFavorite).layoutManager =
                            LinearLayoutManager(activity)
                        adapter.setSwipeEnabled(false)
                        adapter.setLongPressDragEnabled(true)
                        // When the fragment is not visible and resumed yet, the listeners are left
                        // off, and setUserVisibleHint attaches them later.
                        if (userVisibleHint && isAdded && isResumed) {
                            adapter.setClickListener(itemClickListener)
                            adapter.setListener(dragListener)
                        }
                    }
                } else {
                    //Empty
                    requireView().findViewById<View>(app.resources.ViewIds.emptyView).visibility = View.VISIBLE
                }

            }
            is FavouriteDeletedSuccessEvent -> {
                // A success event with no delete pending is ignored.
                if (pendingPosition != -1) {
                    adapter.onItemRemoved(pendingPosition)
                    pendingPosition = -1
                    // The full rebind refreshes the bind-time positions, tags and the last-row
                    // divider for the shorter list; for example, deleting row 1 of 3 makes the old
                    // row 2 show position 1 and hide its divider.
                    adapter.notifyDataSetChanged()
                    // With one item left, removing it brings itemCount to 0 and shows the empty
                    // view.
                    requireView().findViewById<View>(app.resources.ViewIds.emptyView)
                        .visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-state description is set once per view creation; whether it shows is decided
        // by the list and delete events.
        requireView().findViewById<TextView>(app.resources.ViewIds.tvEmptyDesc).text =
            getString(R.string.empty_favorite_channel_desc)
    }

    /**
     * Every callback does nothing, so moves and removals reported during drags have no effect
     * beyond the adapter itself.
     */
    class EmptyDragListener : DragListener {
        override fun onItemMoved(oldPosition: Int, newPosition: Int) {
        }

        override fun onItemRemoved(position: Int) {
        }

        override fun onMove(oldPosition: Int, newPosition: Int) {
        }
    }

    private val dragListener: DragListener = EmptyDragListener()
    /**
     * This runs before the adapter exists as well, and hasAdapter guards that case. Listeners are
     * cleared whenever the fragment is hidden, paused or detached.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (hasAdapter()) {
            if (isVisibleToUser && isAdded && isResumed) {
                adapter.setClickListener(itemClickListener)
                adapter.setListener(dragListener)
            } else {
                adapter.setClickListener(null)
                adapter.setListener(null)
            }
        }
    }

    private val itemClickListener = object : ItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            // Tapping a row leaves edit mode.
            adapter.setEditMode(false)
        }

        override fun onItemLongClick(view: View?, position: Int) {
            // A long press enters edit mode here and in the parent; the cast throws
            // ClassCastException if the parent is not a FavouritesFragment.
            adapter.setEditMode(true)
            (parentFragment as FavouritesFragment).enterEditMode()
        }

    }

    /**
     * This throws until the first non-empty list builds the adapter, so callers check hasAdapter
     * first.
     */
    fun getAdapter() = adapter

    fun hasAdapter(): Boolean {
        return ::adapter.isInitialized // Kotlin way to check if lateinit property is initialized
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
