/*
 * Runs a debounced search over programs, meditations and tools and shows the matches as one list
 * with a labelled row before each category. Each edit of the search field cancels the pending
 * timer and schedules a new one, so the presenter's search runs on the UI thread only 500 ms after
 * the last keystroke. An empty query hides the results instead of searching. The presenter answers
 * through showResults, which rebuilds the shared programs list, tags each item with its category
 * and binds a fresh adapter. A tap opens a chat when comingFrom is true and a feedback screen
 * otherwise.
 */
package co.prirovex.mobile.view.community.communitySearch

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import app.resources.ViewIds
import app.injection.base.BaseActivity
import app.community.search.inject.CommunitySearchAdapter
import app.community.search.inject.CommunitySearchPresenter
import app.community.search.inject.CommunitySearchView

import co.prirovex.mobile.R
import co.prirovex.mobile.data.SearchDataListPrograms
import co.prirovex.mobile.data.SearchDataListResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.view.chat.ChatActivity
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity

import com.kodmap.library.kmrecyclerviewstickyheader.KmRecyclerView

import java.util.Timer
import java.util.TimerTask

class CommunitySearchActivity : BaseActivity(), CommunitySearchView {

    lateinit var presenter: CommunitySearchPresenter

    /**
     * True only when the intent carries a "coming_from" extra set to true; it is sent with every
     * search and decides what a tapped result opens.
     */
    var comingFrom = false

    /**
     * Replaced on each edit because a cancelled Timer cannot schedule further tasks.
     */
    private var timer: Timer = Timer()

    /**
     * Rebuilt by showResults and read by position in the adapter's click callback, so positions
     * must match the adapter rows, labelled rows included.
     */
    private var programs: MutableList<SearchDataListPrograms> = mutableListOf()


    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }


    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()
            R.id.ivClose -> {
                // Clearing the text fires the watcher, which then hides the results after the
                // usual delay.
                findViewById<EditText>(ViewIds.etSearch).setText("")
                findViewById<ImageView>(ViewIds.ivClose).visibility = View.GONE
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        setContentView(R.layout.activity_community_search)
        presenter.attachView(this)
        comingFrom = intent.hasExtra("coming_from") && intent.getBooleanExtra(
            "coming_from",
            false
        )


        findViewById<EditText>(ViewIds.etSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(c: Editable?) {
                // The clear icon is shown only while the field holds text.
                if (TextUtils.isEmpty(c.toString())) {
                    findViewById<ImageView>(ViewIds.ivClose).visibility = View.GONE
                } else {
                    findViewById<ImageView>(ViewIds.ivClose).visibility = View.VISIBLE
                }

                // Restart the delay so the search only runs once typing pauses
                timer.cancel()
                // Typing "y", "o", "g" quickly cancels the first two tasks, so a single search for
                // "yog" runs 500 ms after the last key.
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // The TimerTask runs on the timer's own thread, so view changes and the
                        // presenter call are posted to the UI thread.
                        if (TextUtils.isEmpty(c)) {
                            this@CommunitySearchActivity.runOnUiThread(object : Runnable {
                                override fun run() {
                                    findViewById<KmRecyclerView>(ViewIds.rvSearchResult).visibility =
                                        View.GONE
                                }
                            })
                        } else {
                            this@CommunitySearchActivity.runOnUiThread(object : Runnable {
                                override fun run() {
                                    presenter.search(comingFrom, c.toString())
                                }
                            })
                        }
                    }
                }, 500)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })


    }

    /**
     * A result with 2 programs, no meditations and 1 tool becomes [Programs label, p1, p2, Tools
     * label, t1]. An empty or null category adds no label, and a null result binds an empty list.
     */
    override fun showResults(programList: SearchDataListResponse) {
        if (!isFinishing) {
            programs.clear()

            if (programList.result != null) {
                programList.result?.programs?.let {
                    if (it.isNotEmpty()) {
                        // A row built only to carry the category title goes in ahead of that
                        // category's items.
                        programs.add(
                            SearchDataListPrograms("", "Programs", "", 2, "", "")
                        )
                        // The type set here is read later by the click handler and sent to the
                        // feedback screen as "coming_from".
                        it.forEach { part ->
                            part.type = "program"
                        }
                        programs.addAll(it)
                    }
                }
                programList.result?.meditations?.let {
                    if (it.isNotEmpty()) {
                        programs.add(
                            SearchDataListPrograms("", "Meditations", "", 2, "", "")
                        )
                        it.forEach { part ->
                            part.type = "meditation"
                        }
                        programs.addAll(it)
                    }
                }


                programList.result?.tools?.let {
                    if (it.isNotEmpty()) {
                        // The tools are tagged before their label is added, which still leaves the
                        // label ahead of them because addAll comes last.
                        it.forEach { part ->
                            part.type = "tool"
                        }
                        programs.add(
                            SearchDataListPrograms("", "Tools", "", 2, "", "")
                        )
                        programs.addAll(it)
                    }
                }
            }
            // The callback supplies the item id and its position in programs, and the position is
            // used to read the row's channel URL, name and type.
            val adapter = CommunitySearchAdapter(programs) { id, position ->

                if (comingFrom) {
                    val it = programs[position].send_bird_channel_url
                    // A row with no channel URL shows a toast instead of opening the chat.
                    if (it != null) {
                        startActivity(
                            Intent(this, ChatActivity::class.java)
                                .putExtra("url", it)
                                .putExtra("name", programs[position].name)
                        )
                    } else {
                        showSuccessToast(getString(R.string.val_send_bird_channel))
                    }
                } else {
                    startActivity(
                        Intent(this, UserFeedBackActivity::class.java)
                            .putExtra("coming_from", programs[position].type)
                            .putExtra("id", id)
                    )
                }

            }
            // A new layout manager and adapter are set every time results arrive.
            findViewById<KmRecyclerView>(ViewIds.rvSearchResult).layoutManager =
                LinearLayoutManager(this)
            findViewById<KmRecyclerView>(ViewIds.rvSearchResult).adapter = adapter
            findViewById<KmRecyclerView>(ViewIds.rvSearchResult).visibility = View.VISIBLE
        }

    }

    /**
     * The string resource is resolved here and shown in a toast anchored to the search field.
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
