/*
 * Shows the community tools and filters them locally as the user types. The presenter is attached
 * and loadTools is called during creation, and its showTools callback copies the result into tools
 * and binds an adapter. Each edit of the search field either rebinds the full list when the field
 * is empty or rebuilds filteredTools from a case-insensitive name match. The back action first
 * clears a non-empty search, and the presenter is detached when the activity is destroyed.
 */
package co.prirovex.mobile.view.community.communityTools

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ViewIds
import app.injection.base.BaseActivity
import app.community.tools.inject.ToolsAdapter
import app.community.tools.inject.ToolsPresenter
import app.community.tools.inject.ToolsView

import co.prirovex.mobile.R
import co.prirovex.mobile.data.ToolsListResponse
import co.prirovex.mobile.data.ToolsListResponseData
import co.prirovex.mobile.data.model.ErrorResponse

/**
 * For showing community tools
 */
class CommunityToolsActivity : BaseActivity(), ToolsView {
    lateinit var presenter: ToolsPresenter
    /**
     * Holds the full list from the last showTools call. filteredTools is cleared and refilled on
     * each non-empty search.
     */
    var tools: MutableList<ToolsListResponseData> = mutableListOf()
    var filteredTools: MutableList<ToolsListResponseData> = mutableListOf()
    /**
     * Set to an empty string when the intent has no "coming_from" extra, and handed to every
     * ToolsAdapter created here.
     */
    var comingFrom: String = ""


    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    /**
     * Does nothing before any tools have loaded. With tools "Breathing" and "Journal", the query
     * "BRE" is lowercased to "bre" and matches only "breathing". A tool with a null name never
     * matches.
     */
    private fun filterTools(s: String) {
        if (tools.size > 0) {
            filteredTools.clear()
            tools.forEach {
                if (it.name?.toLowerCase()?.contains(s.toLowerCase()) == true)
                    filteredTools.add(it)
            }
            // Both a new layout manager and a new adapter are set on each filtered search.
            findViewById<RecyclerView>(ViewIds.rvTools).layoutManager =
                LinearLayoutManager(this)
            findViewById<RecyclerView>(ViewIds.rvTools).adapter =
                ToolsAdapter(comingFrom, filteredTools)
        }
    }

    // A non-empty search is cleared first instead of leaving the screen
    override fun onBackPressed() {
        val stg = findViewById<EditText>(ViewIds.etSearch).text
        if (stg.isEmpty()) {
            super.onBackPressed()
        } else {
            // Setting empty text fires the watcher, which restores the full list.
            findViewById<EditText>(ViewIds.etSearch).setText("")
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // This flag lets the window draw the status bar background, which the statusBarColor on
        // the next line relies on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = ContextCompat.getColor(this, R.color.aqua10)

        setContentView(R.layout.activity_community_tools)

        comingFrom = intent.getStringExtra("coming_from") ?: ""

        // The view is attached before loadTools so the presenter's callbacks have a view to report
        // to.
        presenter.attachView(this)

        presenter.loadTools()

        findViewById<EditText>(ViewIds.etSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(searchString: Editable?) {
                if (searchString.toString().isEmpty()) {
                    // An empty query rebinds the unfiltered list, but only once some tools have
                    // loaded.
                    tools.let {
                        if (it.isNotEmpty()) {
                            findViewById<RecyclerView>(ViewIds.rvTools).layoutManager =
                                LinearLayoutManager(this@CommunityToolsActivity)
                            findViewById<RecyclerView>(ViewIds.rvTools).adapter =
                                ToolsAdapter(comingFrom, tools)
                        }
                    }
                } else {
                    filterTools(searchString.toString())
                }


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Focus goes to the parent layout rather than the search field when the screen opens.
        findViewById<ConstraintLayout>(ViewIds.clParent)
            .requestFocus()
    }

    override fun onDestroy() {
        // The view is detached before super.onDestroy so the presenter drops its reference to the
        // closing activity.
        presenter.detachView()
        super.onDestroy()
    }


    override fun showTools(programList: ToolsListResponse) {
        // Results that arrive after finish() has begun are ignored.
        if (!isFinishing) {
            programList.result?.let {
                tools.clear()
                tools.addAll(it)
                // tools is replaced even by an empty result, but the adapter is rebound only when
                // the result has items.
                if (it.size > 0) {
                    findViewById<RecyclerView>(ViewIds.rvTools).adapter =
                        ToolsAdapter(comingFrom, tools)
                }
            }
        }
    }

    /**
     * The message is resolved from the string resource and shown in a toast anchored to the search
     * field.
     */
    override fun showErrorMessage(errorMessage: Int) {
        val error = getString(errorMessage)
        val text = findViewById<EditText>(ViewIds.etSearch)
        showTopErrorToast(error, text)
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
    }
}
