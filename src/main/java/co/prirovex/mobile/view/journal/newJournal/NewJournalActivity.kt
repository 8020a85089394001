/*
 * Loads a list of journal questions from the launching intent and shows them in a RecyclerView so
 * the user can answer them, then submits the answers through the injected presenter. The same
 * `questions` list is handed to the adapter and read again when Submit is pressed. Submit
 * therefore sends whatever answers the models hold at that moment. The presenter either creates a
 * journal or, when opened with `coming_from` set to "edit", updates the existing one. It reports
 * back through the JournalView callbacks (progress, errors, `onJournalSaved`). `attachView` in
 * `onCreate` must come before any request, and `detachView` in `onDestroy` ends the link.
 */
package co.prirovex.mobile.view.journal.newJournal

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.injection.base.BaseActivity
import app.journal.create.CreateJournalPresenter
import app.journal.create.JournalView
import app.journal.create.QuestionAnswerAdapter

import co.prirovex.mobile.R
import co.prirovex.mobile.data.CreateJournalRequest
import co.prirovex.mobile.data.CreateJournalRequestData
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.QuestionAndAnswerModel
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.view.journal.myJournal.MyJournalActivity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_new_journal.*

import org.json.JSONObject

class NewJournalActivity : BaseActivity(), View.OnClickListener, JournalView {
    /**
     * Filled once in onCreate from the "questions" extra. This exact instance is given to
     * QuestionAnswerAdapter, so the answers read at submit are those on these model objects at
     * that time.
     */
    private val questions: MutableList<QuestionAndAnswerModel> = mutableListOf()

    @Inject
    lateinit var presenter: CreateJournalPresenter
    @Inject
    lateinit var mySharedPref: MySharedPref

    /**
     * Set from the "id" extra and kept as "" when it is absent. It goes into CreateJournalRequest
     * on both the create and the update path, and into every analytics event.
     */
    private var journalId: String = ""
    /**
     * Only the exact value "edit" switches submit to the update path; any other or missing value
     * creates a journal.
     */
    private var comingFrom = ""
    /**
     * Raw "data" extra, passed unchanged as the first argument of `presenter.updateJournal` and
     * not given to `createJournal`.
     */
    private var dataJson = ""

    override fun showErrorMessage(errorMessage: Int) {
        showErrorToast(getString(errorMessage))
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * The isFinishing guard skips all work if the activity is already closing when the presenter
     * answers. The success toast prefers the server's message and falls back to a local string.
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing MyJournalActivity in the task come to the front,
     * with the activities above it cleared.
     */
    override fun onJournalSaved(response: CommonResponse) {
        if (!isFinishing) {
            val obj = JSONObject()
            obj.put("user_id", mySharedPref.userId)
            obj.put("id", journalId)
            logEvent("Journal Written", obj)
            response.result?.message?.let {
                showSuccessToast(it)
            } ?: run {
                showSuccessToast(getString(R.string.val_upadate_journal))
            }
            startActivity(Intent(this, MyJournalActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.tvSubmit -> {
                // With an empty question list, Submit does nothing and shows no message.
                if (questions.size > 0) {
                    val journalRequestList: MutableList<CreateJournalRequestData> =
                        mutableListOf()

                    // every question needs a non-empty answer before submitting
                    var allJournalsSaved = true
                    // Every question is added to the request list even after a blank answer is
                    // found, with null text turned into "". For example, with three questions
                    // where the second answer is null, the flag becomes false, the toast is shown
                    // and nothing is sent.
                    val it: Iterator<QuestionAndAnswerModel> = questions.iterator()
                    while (it.hasNext()) {
                        val element = it.next()
                        val question = element.question ?: ""
                        val answer = element.answer ?: ""
                        if (answer.isEmpty()) allJournalsSaved = false

                        val requestData = CreateJournalRequestData(question, answer)
                        journalRequestList.add(requestData)
                    }

                    if (!allJournalsSaved) {
                        showErrorToast(getString(R.string.val_all_answers))
                        return
                    }

                    // opened for editing: update the existing journal instead of creating one
                    if (comingFrom.isNotEmpty() && comingFrom == "edit") {
                        presenter.updateJournal(
                            dataJson,
                            CreateJournalRequest(journalId, journalRequestList)
                        )
                        // The update event is logged right after the request is issued, before its
                        // outcome is known.
                        val obj = JSONObject()
                        obj.put("user_id", mySharedPref.userId)
                        obj.put("id", journalId)
                        logEvent("Journal Update", obj)
                    } else {
                        presenter.createJournal(CreateJournalRequest(journalId, journalRequestList))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackOpenScreen()
        // Clears the translucent status bar and lets the window paint its own bar background in
        // `new_journal_background`. On API 23+ the light-status-bar flag switches the icons to
        // dark.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.new_journal_background)
        setContentView(R.layout.activity_new_journal)
        // Attached before the extras are read, so the view is in place before any request can
        // start.
        presenter.attachView(this)
        // The visit event is logged only when an "id" extra is present.
        if (intent.hasExtra("id")) {
            journalId = intent.getStringExtra("id")
            val obj = JSONObject()
            obj.put("user_id", mySharedPref.userId)
            obj.put("id", journalId)
            logEvent("Journal Write Section Visit", obj)
        }
        if (intent.hasExtra("coming_from")) {
            comingFrom = intent.getStringExtra("coming_from")
        }
        if (intent.hasExtra("data")) {
            dataJson = intent.getStringExtra("data")
        }
        // QuestionListType carries the generic element type so Gson can build a list of
        // QuestionAndAnswerModel from the JSON string.
        if (intent.hasExtra("questions")) {
            questions.addAll(
                Gson().fromJson(
                    intent.getStringExtra("questions"),
                    QuestionListType().type
                )
            )
        }
        ivBack.setOnClickListener(this)

        // The adapter is built after the questions are loaded, so its first layout shows the full
        // list.
        rvJournal.layoutManager = LinearLayoutManager(this)
        rvJournal.adapter = QuestionAnswerAdapter(this, questions)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Called from onCreate before setContentView, so the open event carries the current time as
     * the screen starts.
     */
    fun trackOpenScreen() {
        val obj = JSONObject()
        obj.put("Opened At", getCurrentDateTime())
        logEvent("OpenedWriteJournalScreen", obj)
    }

    // Gson type for the question list passed in the intent
    class QuestionListType : TypeToken<List<QuestionAndAnswerModel?>?>()

    /**
     * Server errors are turned into toasts by the base class helper.
     */
    override fun showErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
    }
}
