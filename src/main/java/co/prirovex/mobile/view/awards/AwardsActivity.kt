/*
 * Shows one award badge parsed from JSON intent extras, then hands navigation off through a
 * CustomDialog whose result comes back to onResult. onCreate fills hasBadgeData, redirectTo and
 * goToButtonText before anything else reads them. Unless "dont_close" is present, onCreate then
 * calls onBackPressed itself. That call either finishes at once or shows the dialog. onResult
 * picks the next screen from the MySOSApplication flags, redirectTo and the button text, and sends
 * redirect_to to HomeScreenActivity.
 */
package co.prirovex.mobile.view.awards

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.dialog.CustomDialog
import app.injection.base.BaseActivity
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImageWithOptions
import app.util.toBitmap
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.AssignedBadge
import co.prirovex.mobile.data.model.Badge
import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.reminder.ReminderActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_awards.*
import org.json.JSONObject

/**
 * Passes itself as the dialog's ResultListener, so the dialog's outcome arrives in onResult.
 */
class AwardsActivity : BaseActivity(), CustomDialog.ResultListener {

    lateinit var mySharedPref: MySharedPref

    /**
     * Becomes true only when a "badge_data" extra exists. It decides whether back shows the dialog
     * or just finishes, and whether a home or reminder screen is launched.
     */
    var hasBadgeData: Boolean = false
    /**
     * Holds the "redirect_to" extra, or null when it is absent. It is compared with
     * CategoryProgramListingActivity's simple class name.
     */
    var redirectTo: String? = null
    /**
     * Never null after onCreate, since it falls back to the go_to_meditations string. It is the
     * dialog's button label and is substring-matched in onResult.
     */
    var goToButtonText: String? = null

    /**
     * The result string is not read, so routing depends only on the flags and fields, checked top
     * to bottom.
     */
    override fun onResult(result: String) {
        val intent = Intent()
        when {
            MySOSApplication.audioReady -> {
                intent.setClass(this, HomeScreenActivity::class.java)
                intent.putExtra("redirect_to", "meditation")
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
                MySOSApplication.audioReady = false
                return
            }
            // Both this branch and the audioReady branch use the Boolean results of
            // MySOSApplication calls as when conditions; the first true one wins and returns
            // early.
            MySOSApplication.running -> {
                intent.setClass(this, HomeScreenActivity::class.java)
                intent.putExtra("redirect_to", "program")
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
                MySOSApplication.audioReady = false
                return
            }
            // The CategoryProgramListingActivity match sets closeProgramProgress and finishes
            // without starting anything. Any other value finishes, then still falls through to
            // start HomeScreenActivity below.
            redirectTo != null -> {
                if (redirectTo!!.contentEquals(CategoryProgramListingActivity::class.java.simpleName)) {
                    mySharedPref.closeProgramProgress = true
                    finish()
                    return
                } else {
                    intent.setClass(this, HomeScreenActivity::class.java)
                    mySharedPref.closeProgramProgress
                    finish()
                }
            }
            else -> {
                intent.setClass(this, HomeScreenActivity::class.java)
            }
        }
        // These are two separate checks, so a label containing both words ends with redirect_to
        // "program", because the second putExtra overwrites the first. The match is case-sensitive
        // and toLowerCase only affects the literal, so "Meditation" would not match "meditation".
        goToButtonText?.let {
            if (it.contains("meditation".toLowerCase()))
                intent.putExtra("redirect_to", "meditation")
        }
        goToButtonText?.let {
            if (it.contains("program".toLowerCase()))
                intent.putExtra("redirect_to", "program")
        }
        // CLEAR_TOP with SINGLE_TOP lets an existing HomeScreenActivity receive this intent
        // instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // With "dont_close" the dialog shows whether or not there is badge data, and the activity
        // stays open until onResult.
        if (intent.hasExtra("dont_close")) {

            CustomDialog(
                this,
                R.drawable.ic_success_popup,
                getString(R.string.thank_you),
                getString(R.string.end_survey_description),
                goToButtonText!!,
                redirectLink = null,
                clParent.toBitmap(),
                this
            ).show()
            return
        }

        // Without badge data, back simply finishes.
        if (hasBadgeData) {

            CustomDialog(
                this,
                R.drawable.ic_success_popup,
                getString(R.string.thank_you),
                getString(R.string.end_survey_description),
                goToButtonText!!,
                redirectLink = null,
                clParent.toBitmap(),
                this
            ).show()
            return

            // Navigation is left to onResult once the dialog shown above returns.
            val intent = Intent()
            if (redirectTo != null) {
                if (redirectTo!!.contentEquals(CategoryProgramListingActivity::class.java.simpleName)) {

                    mySharedPref.closeProgramProgress = true
                    finish()
                    return
                } else {
                    intent.setClass(this, HomeScreenActivity::class.java)
                    finish()
                }
            } else {
                intent.setClass(this, HomeScreenActivity::class.java)
            }


            goToButtonText?.let {
                if (it.contains("meditation".toLowerCase())) {
                    finish()
                    return
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            finish()

        } else {
            finish()
        }
    }

    /**
     * Only tvAwesome is handled. Without badge data it first launches home or the reminder screen,
     * then reuses the back logic.
     */
    fun onClick(view: View) {
        if (view.id == R.id.tvAwesome) {
            if (!hasBadgeData) {
                if (mySharedPref.isReminderScreenSet) {
                    startActivity(Intent(this, HomeScreenActivity::class.java))
                } else {
                    startActivity(Intent(this, ReminderActivity::class.java))
                }
            }
            onBackPressed()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logOpenedEvent()
        setContentView(R.layout.activity_awards)

        // The light status bar flag exists from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (intent != null) {
            if (intent.getStringExtra("data") != null) {
                // The TypeToken keeps the List<Badge> element type, which Gson needs to build
                // Badge objects.
                var listType = object : TypeToken<List<Badge>>() {}.type
                val badgeList =
                    Gson().fromJson<List<Badge>>(intent.getStringExtra("data"), listType)
                // Only the first badge is shown. An empty list leaves the views as the layout
                // defines them.
                if (badgeList.isNotEmpty()) {
                    badgeList[0].badge.let {
                        ivAwards.loadImageWithOptions(
                            it.image,
                            getDefaultPlaceholderResId(),
                            getPlaceholderResId(),
                            ImageView.ScaleType.CENTER_INSIDE,
                            R.color.light_pink
                        )
                        tvBadgeHeading.text = it.title
                        tvBadgeDescription.text = it.description

                    }
                }
            }
            // When both extras are present, this block runs second, so badge_data's title,
            // description and image replace those from "data".
            if (intent.getStringExtra("badge_data") != null) {
                hasBadgeData = true
                val badge =
                    Gson().fromJson(intent.getStringExtra("badge_data"), AssignedBadge::class.java)

                tvBadgeHeading.text = badge.title
                tvBadgeDescription.text = badge.description
                ivAwards.loadImageWithOptions(
                    badge.image,
                    getDefaultPlaceholderResId(),
                    getPlaceholderResId(),
                    ImageView.ScaleType.CENTER_INSIDE,
                    R.color.light_pink
                )

            }

            redirectTo = intent.getStringExtra("redirect_to")
            goToButtonText = intent.getStringExtra("go_to_button")
                ?: getString(R.string.go_to_meditations)

        } else {
            finish()
        }

        // Runs on every creation without badge data, before the automatic onBackPressed call below
        // finishes this activity.
        if (!hasBadgeData) {
            if (mySharedPref.isReminderScreenSet) {
                startActivity(Intent(this, HomeScreenActivity::class.java))
            } else {
                startActivity(Intent(this, ReminderActivity::class.java))
            }
        }

        // Without "dont_close" onBackPressed runs right after setup, so a badge here is only seen
        // as the dialog drawn over a bitmap of clParent.
        if (!intent.hasExtra("dont_close")) {
            onBackPressed()
        }
    }

    /**
     * Runs before setContentView, so the event is logged even if layout setup fails. It sends
     * "Opened AwardsScreen" with the current time under "Opened At".
     */
    fun logOpenedEvent() {
        val props = JSONObject()
        props.put("Opened At", getCurrentDateTime())
        logEvent("Opened AwardsScreen", props)
    }
}
