/*
 * Hosts a meditation grid that is set up in response to events delivered to onEventReceived.
 * onCreateView inflates the layout and onViewCreated adds item spacing. After that, list events
 * create or refresh the adapter and hide events collapse the list. mySharedPref must be assigned
 * before the first list event reaches a live view, since adapter creation reads it.
 */
package app.injection.home.childc.childcg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.base.BaseFragment
import app.resources.ViewIds
import app.util.SpacingItemDecoration
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.event.Event
import co.prirovex.mobile.data.event.HideRecyclerViewEvent
import co.prirovex.mobile.data.event.MeditationListEvent

/**
 * Shows a two-column meditation grid that is filled and hidden only through events; the first
 * list event creates the adapter.
 */
class MeditationChildFragment :
    BaseFragment(){
    /**
     * Lateinit: reading it before assignment throws, which here can only happen when the first
     * MeditationListEvent builds the adapter.
     */
    lateinit var mySharedPref: MySharedPref

    override fun onEventReceived(event: Event) {
        when (event) {
            is MeditationListEvent -> {
                // Before the view is created or after it is destroyed, view is null and the event
                // is dropped, not queued.
                view?.findViewById<RecyclerView>(ViewIds.rvCategories)?.let { rvCategoriesTmp ->
                    rvCategoriesTmp.visibility = View.VISIBLE

                    val adapter = rvCategoriesTmp.adapter
                    // The first list makes the adapter and the grid layout; later lists replace
                    // its items.
                    if (adapter != null) {
                        (adapter as MeditationChildRecyclerAdapter).replaceItems(event.list)
                    } else {
                        // The list is copied into a new mutable list that the adapter then owns,
                        // so replaceItems later clears and refills that copy rather than the
                        // event's list.
                        rvCategoriesTmp.adapter = MeditationChildRecyclerAdapter(mySharedPref,
                            event.list.toMutableList(), event.activeCustomPackage)
                        rvCategoriesTmp.layoutManager = GridLayoutManager(
                            activity,
                            2
                        )
                    }
                }
            }
            is HideRecyclerViewEvent -> {
                // Hiding keeps the adapter and its items; the next list event makes the grid
                // visible again.
                view?.findViewById<RecyclerView>(ViewIds.rvCategories)?.let { rvCategoriesTmp ->
                    rvCategoriesTmp.visibility = View.GONE
                }
            }
            else -> {}
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_meditation_child, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once per created view, so a recreated view gets exactly one spacing decoration.
        requireView().findViewById<RecyclerView>(ViewIds.rvCategories).addItemDecoration(
            SpacingItemDecoration(40))
    }

}
