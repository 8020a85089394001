/*
 * Shows the user's favourite meditations in a drag-enabled list and reacts to events passed to
 * onEventReceived. A list event either builds a new adapter or shows the empty view. A tap event
 * switches edit mode. A delete-success event removes the row whose position was saved when the
 * delete request was posted on the default EventBus, so selectedPosition is the only link between
 * a request and its reply. Click and drag listeners are attached only while the fragment is
 * visible, added and resumed, both when an adapter is built and when the visibility hint changes.
 */
package app.favorite.meditation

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
import co.prirovex.mobile.data.event.FavouriteMeditationListEvent
import co.prirovex.mobile.data.model.AddAsFavouriteMeditationRequest
import co.prirovex.mobile.view.player.PlayerMainActivity
import com.wonshinhyo.dragrecyclerview.DragRecyclerView
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class FavoriteMeditationFragment : BaseFragment() {
    private var adapter: MeditationFavouriteAdapter? = null
    /**
     * -1 means no delete is pending; the delete callback sets it and a success event or a new list
     * clears it.
     */
    private var selectedPosition = -1

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_favorite_meditation, container, false)
    }

    @Inject
    lateinit var mySharedPref: MySharedPref

    override fun onEventReceived(event: Event) {
        // Tap events that arrive before the first non-empty list are dropped because no adapter
        // exists yet. Only the edit icon's id turns edit mode on; any other id turns it off.
        if (event is FavoriteTapEvent && adapter != null) {
            if (event.id == R.id.ivEdit) {
                adapter!!.setEditMode(true)
            } else {
                adapter!!.setEditMode(false)
            }
        } else if (event is FavouriteMeditationListEvent) {
            // The list is asserted non-null, so an event with a null list throws here.
            if (event.meditations!!.size > 0) {
                // The adapter needs the activity as its context, so nothing is built while
                // detached.
                if (activity == null) {
                    return
                }
                requireView().findViewById<View>(ViewIds.emptyView).visibility = View.GONE
                // A new adapter is built for every non-empty list event, so edit mode, listeners
                // and a pending delete position set on the previous adapter are lost.
                selectedPosition = -1
                adapter = MeditationFavouriteAdapter(mySharedPref, activity!!,
                    event.meditations!!, { meditation, position ->
                        // A second delete before the first one's success is ignored: the success
                        // event names no row, so only one pending position can be kept.
                        if (selectedPosition != -1) return@MeditationFavouriteAdapter
                        setSelectedPosition(position)
                        EventBus.getDefault().post(AddAsFavouriteMeditationRequest(meditation.meditation.id, false))
                    }, { meditation, position -> if (activity != null) {
                        val intent = Intent(activity, PlayerMainActivity::class.java)
                        if (meditation.meditation.id != null){
                            intent.putExtra("meditation_id", meditation.meditation.id)
                            intent.putExtra("background_image", meditation.meditation.imageFullUrl)
                        }
                        intent.putExtra("coming_from", "meditations")
                        activity!!.startActivity(intent)
                    }
                })
                requireView().findViewById<DragRecyclerView>(ViewIds.rvFavorite).adapter = adapter
                requireView().findViewById<DragRecyclerView>(ViewIds.rvFavorite).layoutManager =
                    LinearLayoutManager(activity)
                adapter!!.setSwipeEnabled(false)
                adapter!!.setLongPressDragEnabled(true)
                // A list that arrives while the page is hidden gets no listeners here;
                // setUserVisibleHint attaches them once the page becomes visible.
                if (userVisibleHint && isAdded && isResumed) {
                    adapter!!.setClickListener(dragStateListener)
                    adapter!!.setListener(noOpDragListener)
                }
            } else {
                // An empty list leaves the current adapter field and any attached adapter
                // unchanged and only shows the empty view.
                requireView().findViewById<View>(ViewIds.emptyView).visibility = View.VISIBLE
            }
        } else if (event is FavouriteDeletedSuccessEvent) {

            // A success event with no pending position is ignored, since there is no row to
            // remove.
            if (selectedPosition != -1){
                adapter!!.onItemRemoved(selectedPosition)
                // A full refresh rebinds every row, so each row's stored index tag and the divider
                // hidden under the last row are recomputed after the removal.
                adapter!!.notifyDataSetChanged()

                selectedPosition = -1

                // The empty view follows the adapter's count after the removal, so deleting the
                // last remaining favourite shows it.
                if (adapter!!.itemCount == 0){
                    requireView().findViewById<View>(ViewIds.emptyView).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<View>(ViewIds.emptyView).visibility = View.GONE
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared empty layout gets meditation-specific text here; the list events only toggle
        // its visibility.
        requireView().findViewById<TextView>(ViewIds.tvEmptyDesc).text = getString(R.string.empty_favorite_channel_desc_meditation)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Without an adapter this does nothing; listeners for a later adapter are set when it is
        // built. Hiding the page detaches both listeners.
        adapter?.let {
            if (isVisibleToUser && isAdded && isResumed) {
                adapter!!.setClickListener(dragStateListener)
                adapter!!.setListener(noOpDragListener)
            } else {
                adapter!!.setClickListener(null)
                adapter!!.setListener(null)
            }
        }
    }

    /**
     * A tap leaves edit mode. A long press enters it and notifies the parent, which must be a
     * FavouritesFragment or the cast throws.
     */
    private val dragStateListener: ItemClickListener = object : ItemClickListener {
        override fun onItemClick(v: View?, position: Int) {
            adapter!!.setEditMode(false)
        }

        override fun onItemLongClick(v: View?, position: Int) {
            adapter!!.setEditMode(true)
            (parentFragment as FavouritesFragment).enterEditMode()
        }
    }

    /**
     * Drag moves and removals reported to this listener are not acted on in this fragment.
     */
    private val noOpDragListener: DragListener = NoOpDragListener()

    class NoOpDragListener : DragListener {
        override fun onItemRemoved(position: Int) {}
        override fun onItemMoved(fromPosition: Int, toPosition: Int) {}
        override fun onMove(fromPosition: Int, toPosition: Int) {}
    }

    /**
     * Throws before the first non-empty list has arrived; call hasAdapter first.
     */
    fun getAdapter(): MeditationFavouriteAdapter {
        return adapter!!
    }

    fun hasAdapter(): Boolean {
        return adapter != null
    }
}
