/*
 * Hosts two interest grids, one for programs and one for meditations, which the presenter fetches
 * each time the fragment starts. onViewCreated gives both grids two-column layouts with spacing.
 * showInterests then builds one adapter per list and installs them. A program tap calls
 * confirmProgramIntro, which records the choice in shared preferences and clears any meditation
 * selection. The getters let other code read what is selected.
 */
package app.injection.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.base.BaseFragment
import app.injection.decoration.GridSpacingItemDecoration
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.InterestResponse

class WelcomeFragment : BaseFragment(), WelcomeView {

    /**
     * Must be assigned before onStart; presenter is used there, and mySharedPref is written by the
     * selection methods.
     */
    lateinit var mySharedPref: MySharedPref
    lateinit var presenter: WelcomePresenterImpl
    private lateinit var adapter: WelcomeAdapter
    private lateinit var meditationAdapter: InterestGridAdapter

    override fun showErrorMessage(errorMessage: Int) {
        val message: String = getString(errorMessage)
        showMessage(message)
    }

    override fun showProgress() {
        val clProgressView = requireView().findViewById<ConstraintLayout>(R.id.progress)
        clProgressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        val clProgressView = requireView().findViewById<ConstraintLayout>(R.id.progress)
        clProgressView.visibility = View.GONE
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_welcome, container, false)
    }

    override fun onDetach() {
        presenter.detachView()
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)

        // Attaching first gives the response a view to reach. Fetching on every start also
        // rebuilds both adapters, which drops any earlier selection.
        presenter.fetchInterests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(activity, 2)
        // Each RecyclerView needs its own layout manager instance, hence two with the same
        // two-column span.
        val childAdapter = GridLayoutManager(activity, 2)

         requireView().findViewById<RecyclerView>(R.id.rvPrograms).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rvPrograms)
            .addItemDecoration(GridSpacingItemDecoration(30, 2))

         requireView().findViewById<RecyclerView>(R.id.rvMeditations).layoutManager = childAdapter
        requireView().findViewById<RecyclerView>(R.id.rvMeditations)
            .addItemDecoration(GridSpacingItemDecoration(30, 2))
    }

    override fun showInterests(interestResponse: InterestResponse) {
        if (interestResponse.result != null) {
            // The !! operators throw if either list is missing from a non-null result.
            adapter = WelcomeAdapter(
                this,
                interestResponse.result.interests!!
            )
            meditationAdapter = InterestGridAdapter(
                this,
                interestResponse.result.meditationInterests!!
            )


            if (::meditationAdapter.isInitialized)
                // The rvMeditations grid shows meditation interests and rvPrograms shows the
                // program adapter.
                requireView().findViewById<RecyclerView>(R.id.rvMeditations).adapter = meditationAdapter
            if (::adapter.isInitialized)
                requireView().findViewById<RecyclerView>(R.id.rvPrograms).adapter = adapter
        } else {
            val clParent = requireView().findViewById<ConstraintLayout>(R.id.clParent)
            showSnackBar(getString(R.string.error_unknown), clParent)
        }
    }


    override fun showErrorResponse(response: ErrorResponse) {

    }

    /**
     * Returns null until the first successful showInterests has built the adapter.
     */
    fun getMeditationSelectedId() = if (::meditationAdapter.isInitialized)
        meditationAdapter.selectedId else null

    fun getProgramSelectedId() = if (::adapter.isInitialized)
        adapter.getSelectedId() else null

    /**
     * Needs showInterests to have run first, because adapter is lateinit and is read here without
     * a check.
     */
    fun clearProgramSelection() {
        adapter.clearSelection()

        mySharedPref.isSelectedProgramIntro = false
    }

    /**
     * Called from WelcomeAdapter on a program tap, so choosing a program always clears the
     * meditation selection.
     */
    fun confirmProgramIntro() {
        mySharedPref.isSelectedProgramIntro = true

        meditationAdapter.clearSelection()

    }

    override fun onDestroyView() {
        // onDetach also detaches; the second call finds the view already null and nothing left to
        // clear.
        presenter.detachView()
        super.onDestroyView()

    }

    companion object
}
