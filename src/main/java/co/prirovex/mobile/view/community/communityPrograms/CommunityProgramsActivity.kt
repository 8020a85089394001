/*
 * Shows the program list loaded by ProgramListPresenterImpl and filters it by name from a search
 * box. onCreate sets the status bar, reads the coming_from extra, attaches to the presenter and
 * requests the list, which comes back through showProgramList into programs. Every edit of
 * etSearch rebuilds the RecyclerView adapter, over programs when the text is empty or over
 * filteredPrograms otherwise, and back clears a non-empty search before leaving.
 */
package co.prirovex.mobile.view.community.communityPrograms

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.injection.base.BaseActivity
import app.community.programs.inject.ProgramListAdapter
import app.community.programs.inject.ProgramListPresenterImpl
import app.community.programs.inject.ProgramListView
import co.prirovex.mobile.R
import co.prirovex.mobile.data.ProgramListResponse
import co.prirovex.mobile.data.ProgramListResponseData
import co.prirovex.mobile.data.model.ErrorResponse
import kotlinx.android.synthetic.main.activity_community_programs.*

class CommunityProgramsActivity : BaseActivity(), ProgramListView {

    // Must be set before onCreate reaches attachView, or the lateinit access throws.
    lateinit var presenter: ProgramListPresenterImpl

    var programs: MutableList<ProgramListResponseData> = mutableListOf()
    // Reused across searches: cleared and refilled on each non-empty query.
    private var filteredPrograms: MutableList<ProgramListResponseData> = mutableListOf()

    var comingFrom: String = ""

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    // Lowercases both sides and keeps programs whose non-null name contains the term, so "yoga"
    // matches "Morning Yoga". With no programs loaded it returns early and the adapter is left as
    // it was.
    private fun filterPrograms(searchTerm: String) {
        if (programs.size > 0) {
            filteredPrograms.clear()
            programs.forEach { program ->
                program.name?.let { name ->
                    if (name.toLowerCase().contains(searchTerm.toLowerCase())) {
                        filteredPrograms.add(program)
                    }
                }
            }
            rvPrograms.layoutManager =
                LinearLayoutManager(this)
            rvPrograms.adapter =
                ProgramListAdapter(
                    comingFrom,
                    filteredPrograms
                )
        }
    }

    override fun onBackPressed() {
        // A non-empty search is cleared instead of closing; the text watcher then restores the
        // full program list.
        if (etSearch.text.length == 0) {
            super.onBackPressed()
        } else {
            etSearch.setText("")
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar color only applies with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, and
        // light-status-bar icons need API 23.
        window.statusBarColor = ContextCompat.getColor(this, R.color.aqua10)

        setContentView(R.layout.activity_community_programs)

        comingFrom = intent.getStringExtra("coming_from") ?: ""
        presenter.attachView(this)

        presenter.loadProgramList()

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text shows all programs again, but only once some have loaded.
                if (s.toString().isEmpty()) {
                    if (programs.size > 0) {
                        rvPrograms.layoutManager =
                            LinearLayoutManager(this@CommunityProgramsActivity)
                        rvPrograms.adapter =
                            ProgramListAdapter(
                                comingFrom,
                                programs
                            )
                    }
                } else {
                    filterPrograms(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Gives initial focus to the parent layout instead of the search field.
        clParent.requestFocus()
    }

    override fun showProgramList(programList: ProgramListResponse) {
        // Ignored once the activity is finishing. A non-null result replaces programs even when
        // empty, but the adapter is only rebuilt for a non-empty one, and an empty result also
        // makes later searches return early.
        if (!isFinishing) {
            programList?.let { response ->
                response?.result?.let { comments ->
                    programs.clear()
                    programs.addAll(comments)

                    if (comments.size > 0) {
                        rvPrograms.adapter =
                            ProgramListAdapter(
                                comingFrom,
                                programs
                            )
                    }
                }
            }
        }
    }

    // errorMessage is a string resource id, resolved here and shown anchored to etSearch.
    override fun showErrorMessage(errorMessage: Int) {
        val message = getString(errorMessage)
        showTopErrorToast(message, etSearch)
    }

    override fun showErrorResponse(error: ErrorResponse) {
        showErrorsAsToast(error)
    }
}
