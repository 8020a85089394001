/*
 * Asks the user to choose a daily reminder time and saves it through the presenter, or lets them
 * skip to the home screen. The hour, minutes and amOrPm fields start at a default and are
 * overwritten by the time picker; the Done tap converts them to numbers and hands them to the
 * presenter. The presenter is attached in onStart and detached in onDestroy. It reports success
 * through showMessage, which records that the reminder screen was completed and opens home, and
 * failures through the error callbacks, which keep the user on this screen.
 */
package co.prirovex.mobile.view.reminder

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.resources.ViewIds
import app.util.AppUtility
import app.injection.base.BaseActivity
import app.reminder.ReminderPresenterImpl
import app.reminder.ReminderView
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.view.home.HomeScreenActivity
import org.json.JSONObject
import java.util.Calendar
import javax.inject.Inject

class ReminderActivity : BaseActivity(), ReminderView {

    @Inject lateinit var presenter: ReminderPresenterImpl
    @Inject lateinit var mySharedPref: MySharedPref
    @Inject lateinit var utility: AppUtility

    /**
     * Holds the picked hour in 24-hour form as text, for example "15" for 3 PM; the text on screen
     * is built separately.
     */
    lateinit var hour: String
    lateinit var minutes: String
    lateinit var amOrPm: String
    /**
     * Becomes true once the picker reports a time, and is only sent with the analytics event.
     */
    var timeSetManually = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()
        setContentView(R.layout.activity_reminder)
        hour = DEFAULT_HOUR.toString()
        minutes = DEFAULT_MINUTES.toString()
        amOrPm = DEFAULT_AM
        // Shows the default as "9:00  AM", without the zero padding that the picker path adds.
        findViewById<TextView>(ViewIds.tvNotificationTime).text =  "${hour}:${minutes}  ${amOrPm}"
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    private fun navigateToHome() {
        startActivity(Intent(this, HomeScreenActivity::class.java))
        finish()
    }

    override fun showErrorMessage(@StringRes errorMessage: Int) {
        getString(errorMessage).let{ showTopErrorToast(it, findViewById<ImageView>(ViewIds.ivCardBackground))}
    }

    override fun showMessage(message: String) {
        showSuccessToast(message)
        // Set only after a successful save; skipping with Later leaves it unchanged.
        mySharedPref.isReminderScreenSet = true
        navigateToHome()
    }

    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrorResponse(errorResponse, findViewById<ImageView>(ViewIds.ivCardBackground))
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).isVisible = true

    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).isGone = true

    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.tvRemindMe,
            R.id.tvNotificationTime -> {
            val cal = Calendar.getInstance()

                // Opens the picker at the current time in 12-hour view, since the last argument is
                // false; the picked time is not saved until Done is tapped.
                TimePickerDialog(this,object : TimePickerDialog.OnTimeSetListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTimeSet(timePicker: TimePicker, hourInDay: Int, minuteInHour: Int) {
                        timeSetManually = true
                        hour = hourInDay.toString()
                        minutes = minuteInHour.toString()
                        // hourInDay runs 0 to 23, so 0 to 11 is AM and 12 to 23 is PM.
                        amOrPm = if (hourInDay < 12) "AM" else "PM"
                        var h = hourInDay
                        // Converts to 12-hour form for display only: 15 becomes 3, while 12 stays
                        // 12 and 0 stays 0, so midnight shows as 00.
                        if (h > 12) {
                            h -= 12
                            h = Math.abs(h)
                        }
                        // This local hour shadows the field, so the field keeps the 24-hour value;
                        // for example, 15:05 displays "03:05 PM" while hour is "15" and minutes is
                        // "5".
                        val hour = if (h < 10) "0$h" else "$h"
                        val minute = if (minuteInHour < 10) "0$minuteInHour" else "$minuteInHour"
                        findViewById<TextView>(ViewIds.tvNotificationTime).text = String.format("%s:%s %s", hour, minute, amOrPm)
                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false).run { show() }
            }
            R.id.tvDone -> {
                // Parses the stored text back to ints, so the default "00" becomes 0 and 15:05 is
                // passed as 15 and 5.
                presenter.setReminderTime(utility.formatHourMinute(hour.toInt(), minutes.toInt()))
                JSONObject().run {
                    put("user_id", mySharedPref.userId)
                    // The logged time is not padded, so the default is sent as "9:0".
                    put("reminder_time", "%s:%s".format(hour.toInt(), minutes.toInt()))
                    put("time_set_manually", timeSetManually)
                    logEvent("Daily SOS Awesome", this)
                }
            }
            // Leaves without saving a time or marking the reminder screen as set.
            R.id.tvLater -> {
                navigateToHome()
                trackEvent2("Daily SOS Maybe Later")
            }
        }
    }

    private fun trackScreenOpened() {
        JSONObject().run {
            put("Opened At", getCurrentDateTime())
            logEvent("Opened ReminderScreen", this)
        }
    }

    companion object {
        private const val DEFAULT_HOUR = 9
        private const val DEFAULT_MINUTES = "00"
        private const val DEFAULT_AM = "AM"
    }

}
