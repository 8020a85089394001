/*
 * Displays journal templates in a swipeable carousel and starts journal creation from the chosen
 * screen. onCreate attaches the presenter, styles the pager and calls loadTemplates. loadTemplates
 * either asks the presenter for fresh templates or replays a JSON copy stored in MySharedPref.
 * That copy is only used while it is younger than refreshTime seconds. Templates are rendered
 * through showTemplates, and page changes swap the description text. The bottom button works in
 * two steps: the first press reveals the carousel, and the second opens NewJournalActivity.
 */
package co.prirovex.mobile.view.journal.createJournal

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.annotation.RequiresApi
import androidx.viewpager.widget.ViewPager

import app.injection.base.BaseActivity
import app.injection.journal.choose.JournalTemplatesPagerAdapter
import app.injection.journal.choose.ChooseJournalPresenter
import app.injection.journal.choose.JournalTemplatesView

import co.prirovex.mobile.R
import co.prirovex.mobile.data.JournalTemplatesResponse
import co.prirovex.mobile.data.JournalTemplatesResponseData
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity

import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_choose_journal.*

import org.json.JSONObject

import java.util.concurrent.TimeUnit

class ChooseJournalActivity : BaseActivity(), View.OnClickListener, JournalTemplatesView {

    lateinit var presenter: ChooseJournalPresenter
    lateinit var mySharedPref: MySharedPref
    var adapter: JournalTemplatesPagerAdapter? = null


    /**
     * Backs the description lookup by page index. It stays empty until showTemplates adds the
     * loaded templates.
     */
    var journalTemplates: MutableList<JournalTemplatesResponseData> = ArrayList()


    @SuppressLint("SetTextI18n")
    override fun showTemplates(result: JournalTemplatesResponse) {
        if (!isFinishing) {
            // Every response is stored here, including one just read back from the cache. The
            // fetch timestamp is not changed here; loadTemplates manages it.
            mySharedPref.chooseJournalData = Gson().toJson(result)
            // A null or empty result leaves the pager untouched, but the response has already been
            // cached above.
            if (result.result != null && result.result!!.isNotEmpty()) {
                if (result.result!!.size > 0) {
                    journalTemplates.addAll(result.result!!)
                    adapter = JournalTemplatesPagerAdapter(this@ChooseJournalActivity, result.result)
                    vPager.adapter = adapter
                    indicator.setViewPager(vPager)
                    // The pager starts on the first template, so its description is shown first. A
                    // missing description sets empty text rather than keeping stale text.
                    val desc = journalTemplates[0].description
                    if (desc != null) {
                        tvDescriptionJournal.text = desc
                    } else {
                        tvDescriptionJournal.text = ""
                    }
                }
            }
        }
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.tvBottomButton -> {

                // While the pager is hidden the screen is in its intro state. This press switches
                // to the carousel, and later presses open the new-journal screen.
                if (vPager.visibility == View.GONE) {
                    tvBottomButton.visibility = View.GONE
                    tvTitle.text = getString(R.string.choose_a_journal)
                    ivNoImage.visibility = View.GONE
                    tvMyPrivateJournal.visibility = View.GONE
                    tvDescription.visibility = View.GONE
                    vPager.visibility = View.VISIBLE
                    tvDescriptionJournal.visibility = View.VISIBLE
                    indicator.visibility = View.VISIBLE
                } else {
                    startActivity(Intent(this, NewJournalActivity::class.java))
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Light status bar icons need API 23, so older devices skip this flag.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_choose_journal)
        // The presenter is attached before loadTemplates runs, so a fetch started there already
        // has this view to report to.
        presenter.attachView(this)
        loadTemplates()
        ivBack.setOnClickListener(this)
        tvBottomButton.setOnClickListener(this)
        vPager.setOnClickListener(this)
        vPager.setupPageTransform()
        vPager.setupPageStyle()
        // When this extra is present, the click runs the same branch as a real press. If the pager
        // starts hidden, the intro is skipped and the carousel appears straight away.
        if (intent.hasExtra("coming_from")) {
            intent.getBooleanExtra("coming_from", false)
            tvBottomButton.performClick()
        }

        vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Guards the index before the templates load, and against a position beyond the
                // loaded list.
                if (journalTemplates.size > 0 && journalTemplates.size > position) {
                    val desc = journalTemplates[position].description
                    if (desc != null) {
                        tvDescriptionJournal.text = desc
                    } else {
                        tvDescriptionJournal.text = ""
                    }

                }
            }

        })


    }

    // Uses the cached templates until refreshTime seconds have passed since the last fetch
    fun loadTemplates() {
        // A zero timestamp means nothing has been fetched yet. The timestamp is recorded when the
        // request is made, not when it completes.
        if (mySharedPref.chooseJournalTimeStamp == 0L) {
            presenter.fetchJournalTemplates()
            mySharedPref.chooseJournalTimeStamp = System.currentTimeMillis()
        } else {
            val currentTime = System.currentTimeMillis()
            val diff: Long = currentTime - mySharedPref.chooseJournalTimeStamp
            // Example: with refreshTime 300 and a last fetch 200000 ms ago, diff is 200 seconds.
            // That is below 300, so the cached data is shown.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
            if (seconds >= mySharedPref.refreshTime) {
                mySharedPref.chooseJournalTimeStamp = System.currentTimeMillis()
                presenter.fetchJournalTemplates()
            } else {
                // If the timestamp is recent but no data was stored, a new fetch is made instead.
                if (!TextUtils.isEmpty(mySharedPref.chooseJournalData)) {
                    var gson = Gson()
                    var response = gson.fromJson(mySharedPref.chooseJournalData, JournalTemplatesResponse::class.java)
                    showTemplates(response!!)

                } else {
                    mySharedPref.chooseJournalTimeStamp = System.currentTimeMillis()
                    presenter.fetchJournalTemplates()
                }
            }
        }
    }

    /**
     * Logs two analytics events: one with the open time and one with the user id.
     */
    fun trackScreenOpened() {
        var properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened JournalCategoriesScreen", properties)

        var properties2 = JSONObject()
        properties2.put("user_id", mySharedPref.userId)
        logEvent("Journal Categories Listing", properties2)
    }


    override fun showErrorMessage(messageRes: Int) {
        showTopErrorToast(getString(messageRes), viewOne)
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorsAsToast(response)
    }

    // Pages beside the centred template are drawn smaller and fainter.
    private fun ViewPager.setupPageTransform() {
        // Example: a centred page (position 0) gets scale 1 and alpha 1. At position ±0.5 it gets
        // scale 0.925 and alpha 0.7. At |position| of 1 or more it gets scale 0.85 and alpha 0.4.
        setPageTransformer(false) { page, position ->
            val scale = 1f - 0.15f * Math.min(Math.abs(position), 1f)
            page.scaleX = scale
            page.scaleY = scale
            page.alpha = 0.4f + 0.6f * Math.max(0f, 1f - Math.abs(position))
        }
    }

    // The neighbouring templates peek in at both sides of the pager.
    private fun ViewPager.setupPageStyle() {
        // 40 dp is converted to pixels, so at density 2.0 the padding is 80 px and the margin is
        // 20 px. Turning off clipToPadding lets the neighbouring pages draw inside that padding.
        val peek = (40 * resources.displayMetrics.density).toInt()
        clipToPadding = false
        setPadding(peek, 0, peek, 0)
        pageMargin = peek / 4
    }

}
