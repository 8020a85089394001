/*
 * Shows the meditation list that MeditationListPresenterImpl loads, with a search box that filters
 * it in place. onCreate attaches this activity to the presenter and starts the load, and the
 * presenter reports back through showProgress, hideProgress, showMeditationList and the error
 * callbacks. Loaded items are kept in meditations, and each edit of etSearch rebuilds the adapter
 * either from the whole list (empty text) or from filteredMeditations. Back first clears a
 * non-empty search before closing.
 */
package co.prirovex.mobile.view.community.communityMeditations

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.injection.base.BaseActivity
import app.community.meditations.inject.MeditationListAdapter
import app.community.meditations.inject.MeditationListPresenterImpl
import app.community.meditations.inject.MeditationListView
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MeditationListResponse
import co.prirovex.mobile.data.MeditationListResponseData
import co.prirovex.mobile.data.model.ErrorResponse
import kotlinx.android.synthetic.main.activity_community_meditations.*

class CommunityMeditationsActivity : BaseActivity(), MeditationListView {

    // Must be assigned before onCreate calls attachView, or the lateinit access throws.
    lateinit var presenter: MeditationListPresenterImpl

    var meditations: MutableList<MeditationListResponseData> = mutableListOf()
    private var filteredMeditations: MutableList<MeditationListResponseData> = mutableListOf()

    // Read from the "coming_from" string extra in onCreate, empty when absent, and handed to every
    // MeditationListAdapter built here.
    var comingFrom: String = ""

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    // Case-insensitive substring match on name, skipping items whose name is null; e.g. "calm"
    // keeps "Calm Sleep". Does nothing until a non-empty list has loaded, so typing earlier leaves
    // the view unchanged.
    private fun filterMeditations(searchTerm: String) {
        if (meditations.size > 0) {
            filteredMeditations.clear()
            meditations.forEach { meditation ->
                meditation.name?.let { name ->
                    if (name.toLowerCase().contains(searchTerm.toLowerCase())) {
                        filteredMeditations.add(meditation)
                    }
                }
            }
            rvMeditations.layoutManager = LinearLayoutManager(this)
            rvMeditations.adapter = MeditationListAdapter(comingFrom, filteredMeditations)
        }
    }

    override fun onBackPressed() {
        // Clearing the text fires afterTextChanged with an empty string, which puts the full list
        // back.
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

        // Dark status bar icons need API 23; the draws-backgrounds flag is needed for
        // statusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.soft_peach)

        setContentView(R.layout.activity_community_meditations)

        comingFrom = intent.getStringExtra("coming_from") ?: ""
        presenter.attachView(this)

        presenter.loadMeditationList()

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    if (meditations.size > 0) {
                        rvMeditations.layoutManager = LinearLayoutManager(this@CommunityMeditationsActivity)
                        rvMeditations.adapter = MeditationListAdapter(comingFrom, meditations)
                    }
                } else {
                    filterMeditations(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Moves initial focus to the parent layout rather than the search field.
        clParent.requestFocus()
    }

    override fun showMeditationList(programList: MeditationListResponse) {
        // Results arriving after the activity starts finishing are dropped; an empty or null
        // result keeps whatever list was shown before.
        if (!isFinishing) {
            programList?.let { response ->
                response?.result?.let { comments ->
                    if (comments.size > 0) {
                        meditations.clear()
                        meditations.addAll(comments)
                        rvMeditations.adapter = MeditationListAdapter(this.comingFrom, meditations)
                    }
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: Int) {
        val message = getString(errorMessage)
        showTopErrorToast(message, etSearch)
    }

    override fun showErrorResponse(error: ErrorResponse) {
        showErrorsAsToast(error)
    }
}
