/*
 * Hosts the discussion list. It attaches itself to its presenter and requests the category counts
 * once its view exists, then builds the list adapter when the counts arrive. The presenter is
 * lateinit, so it must be assigned from outside before onViewCreated. Detaching in onDestroyView
 * cancels pending work so results do not reach a destroyed view.
 */
package app.community.hub.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.injection.base.BaseFragment
import app.resources.ViewIds
import app.util.SpacingItemDecoration
import co.prirovex.mobile.R
import co.prirovex.mobile.data.DiscussionCountResponse
import co.prirovex.mobile.data.model.ErrorResponse

class DiscussionFragment: BaseFragment(), DiscussionCountView {

    lateinit var presenter: DiscussionPresenterImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frament_discussions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attach comes first because loadDiscussionCount calls back through the attached view, and
        // calls made while none is attached are skipped.
        presenter.attachView(this)
        presenter.loadDiscussionCount()


    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; ignored if the activity is gone or finishing, or the view is gone.
     */
    override fun showDiscussionCount(discussionCountResponse: DiscussionCountResponse) {
            if (activity != null && !activity!!.isFinishing && view != null) {
                // Missing counts become empty strings so the adapter still gets three rows. A null
                // programCount then shows as groups with no number.
                val programCount = discussionCountResponse.result.programCount ?: ""
                val meditationCount = discussionCountResponse.result.meditationCounts ?: ""
                val toolsCount = discussionCountResponse.result.toolCounts ?: ""

                // The adapter picks each row's category by index, so this order must stay
                // meditation, programs, tools.
                val items = listOf(meditationCount, programCount, toolsCount)
                val adapter = DiscussionAdapter(items)

            requireView().findViewById<RecyclerView>(ViewIds.rvDiscussions).adapter = adapter

                requireView().findViewById<RecyclerView>(ViewIds.rvDiscussions).addItemDecoration(SpacingItemDecoration(20))
            }
    }

    override fun showProgress() {
        requireView().findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // Safe calls keep this from throwing when the view is already gone, unlike showProgress,
        // which requires a view.
        view?.findViewById<ConstraintLayout>(ViewIds.progress)?.visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: Int) {
        // errorMessage is a string resource id, and the snackbar is anchored to the viewOne child.
        showSnackBar(getString(errorMessage), requireView().findViewById(ViewIds.viewOne))
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrors(errorResponse)
    }
}
