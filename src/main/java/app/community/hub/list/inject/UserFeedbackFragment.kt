/*
 * Shows the user's feedback counts as a list of three category cards. When its view is created,
 * the fragment attaches itself to the presenter and starts the load. The presenter calls back with
 * progress, errors or the count response. The response is turned into count strings in meditation,
 * programs, tools order and handed to a new FeedbackAdapter. The fragment detaches in
 * onDestroyView, so pending requests are cancelled along with the view.
 */
package app.community.hub.list.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util.SpacingItemDecoration
import app.injection.base.BaseFragment
import co.prirovex.mobile.R
import co.prirovex.mobile.data.DiscussionCountResponse
import co.prirovex.mobile.data.model.ErrorResponse

class UserFeedbackFragment : BaseFragment(), FeedbackCountView {

    /**
     * This must be assigned before onViewCreated, otherwise accessing the lateinit property
     * throws.
     */
    lateinit var presenter: FeedbackCountPresenter

    override fun showFeedbackCount(feedbackCountResponse: DiscussionCountResponse) {
        // Results that arrive while the host activity is missing or finishing are ignored.
        if (activity == null || activity!!.isFinishing)
            return

        // A null count becomes an empty string, which the card shows as " Feedbacks".
        val programCountString = feedbackCountResponse.result.programCount ?: ""

        val meditationCountString = feedbackCountResponse.result.meditationCounts ?: ""
        // The order must match the adapter's position mapping: 0 meditation, 1 programs, 2 tools.
        val feedbackList: ArrayList<String> = arrayListOf()
        feedbackList.add(meditationCountString)
        feedbackList.add(programCountString)
        feedbackList.add(feedbackCountResponse.result.toolCounts ?: "")

        // A fresh adapter replaces any earlier one on each result.
        requireView().findViewById<RecyclerView>(ViewIds.rvUserFeedBacks).apply {
            adapter =
                FeedbackAdapter(feedbackList)
        }
        requireView().findViewById<RecyclerView>(ViewIds.rvUserFeedBacks)
            .addItemDecoration(SpacingItemDecoration(20))

    }

    /**
     * errorMessage is a string resource id, and the snackbar is anchored to viewOne.
     */
    override fun showErrorMessage(errorMessage: Int) =
        showSnackBar(getString(errorMessage), requireView().findViewById<View>(ViewIds.viewOne))

    override fun showErrorResponse(response: ErrorResponse) = showErrors(response)

    override fun showProgress() {
        // requireView throws outside the view's lifetime, so this relies on being called only
        // between attachView and detachView.
        requireView().findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frament_user_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment attaches before loading so that showProgress in loadFeedbackCount reaches
        // this fragment.
        presenter.attachView(this)
        presenter.loadFeedbackCount()
    }

    override fun onDestroyView() {
        // The fragment detaches before super so the request is disposed while the view still
        // exists.
        presenter.detachView()
        super.onDestroyView()
    }

}
