/*
 * Drives the profile tab together with a ProfilePresenter. onViewCreated attaches the presenter
 * and onResume asks it for the profile. Its answers come back through the ProfileView callbacks,
 * which fill the views and keep the result in profile for later clicks. Each reminder change
 * reported back triggers a fresh load, so the views follow the server's latest answer.
 * showReminderState keeps the checkbox in step with that answer by detaching the checkbox listener
 * while setting it, so restoring the box starts no request. Guest users see logout hidden and are
 * sent to the intro screen from most entries.
 */
package app.injection.home.childd

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.base.BaseFragment
import app.util.AppUtility
import app.util.getDefaultPlaceholderResId
import app.util.getPlaceholderResId
import app.util.loadImage
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.LogoutRequest
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.ProfileDetailsResultModel
import co.prirovex.mobile.view.badges.BadgesListActivity
import co.prirovex.mobile.view.home.child.profile.more.MoreActivity
import co.prirovex.mobile.view.how_to_use_sos.HowToUseSOSActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.invite.InviteFriendListActivity
import co.prirovex.mobile.view.journal.myJournal.MyJournalActivity
import co.prirovex.mobile.view.notification.NotificationActivity
import co.prirovex.mobile.view.splash.SplashScreenActivity
import co.prirovex.mobile.view.updatePhoneNumber.UpdatePhoneNumberActivity
import co.prirovex.mobile.view.update_profile.UpdateProfileActivity
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.android.synthetic.main.fragment_profile.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.util.Calendar

/**
 * Profile tab (position 4 of the home pager): the user's profile and photo, the daily reminder,
 * the last activities, the entries to the profile screens, and logout.
 */
class ProfileFragment : BaseFragment(), ProfileView, View.OnClickListener {

    /**
     * These three are lateinit and never assigned here. They are used from onViewCreated on, so
     * they must be in place before the view is created.
     */
    lateinit var mySharedPref: MySharedPref
    lateinit var utility: AppUtility
    lateinit var presenter: ProfilePresenter

    /**
     * Last loaded result, null until the first onProfileLoaded. Until then edit profile opens with
     * no extras, the notification screen gets false, and showReminderState does nothing.
     */
    private var profile: ProfileDetailsResultModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        // The last activities scroll sideways.
        rvLastActivity.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        // Guests have no account to edit or leave.
        tvLogout.visibility = if (mySharedPref.isGuestUser) View.GONE else View.VISIBLE

        // All of these go through onClick. The checkbox has its own listener because a change of
        // its state itself sends a request.
        listOf(ivProfileImage, tvChangePhoto, tvRemovePhoto, tvReminderTime, tvEditProfile, tvUpdatePhoneNumber,
            tvBadges, tvMyJournal, tvNotificationSettings, tvHowToUse, tvInviteFriends, tvMore, tvLogout)
            .forEach { it.setOnClickListener(this) }
        cbReminder.setOnCheckedChangeListener(reminderListener)
    }

    override fun onResume() {
        super.onResume()
        // Loaded on each return, so the settings opened from here show what was last saved.
        presenter.loadProfileDetails()
    }

    override fun onDestroy() {
        // The presenter's requests cannot run again after detaching, and the pager keeps this
        // fragment while it recreates the view, so it is detached only with the fragment.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onClick(view: View) {
        // Clicks that arrive while the fragment is detached are ignored.
        val activity = activity ?: return
        // Every entry but the help screen needs an account.
        if (mySharedPref.isGuestUser && view.id != R.id.tvHowToUse && view.id != R.id.tvMore) {
            startActivity(Intent(activity, IntroActivity::class.java).putExtra("coming_from", "HOME"))
            return
        }
        when (view.id) {
            R.id.ivProfileImage, R.id.tvChangePhoto -> {
                val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                // The picked image comes back in onActivityResult under REQUEST_PICK_IMAGE.
                startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK_IMAGE)
            }
            R.id.tvRemovePhoto -> presenter.removeProfileImage()
            R.id.tvReminderTime -> pickReminderTime()
            R.id.tvEditProfile -> {
                val intent = Intent(activity, UpdateProfileActivity::class.java)
                profile?.let {
                    intent.putExtra("username", it.profile.name)
                    intent.putExtra("email", it.email)
                    intent.putExtra("phone_number", it.mobileNumber)
                    intent.putExtra("date_of_birth", it.profile.dob)
                    intent.putExtra("gender", it.profile.gender)
                    // Every plus sign is removed, so "+44" is passed on as "44".
                    it.countryCode?.let { code -> intent.putExtra("country_code", code.replace("+", "")) }
                    intent.putExtra("mobile_verified", it.isMobileVerified)
                }
                startActivity(intent)
            }
            R.id.tvUpdatePhoneNumber -> startActivity(Intent(activity, UpdatePhoneNumberActivity::class.java))
            R.id.tvBadges -> startActivity(Intent(activity, BadgesListActivity::class.java))
            R.id.tvMyJournal -> startActivity(Intent(activity, MyJournalActivity::class.java))
            R.id.tvNotificationSettings -> startActivity(Intent(activity, NotificationActivity::class.java)
                .putExtra("is_in_app_notification_enabled", profile?.profile?.isPushNotificationEnabled ?: false))
            R.id.tvHowToUse -> startActivity(Intent(activity, HowToUseSOSActivity::class.java))
            R.id.tvInviteFriends -> startActivity(Intent(activity, InviteFriendListActivity::class.java))
            R.id.tvMore -> startActivity(Intent(activity, MoreActivity::class.java)
                .putExtra("show_manage_subscription", mySharedPref.isMySubscriptionActive))
            R.id.tvLogout -> {
                val dialog = MaterialDialog(activity)
                dialog.title(R.string.logout_title)
                dialog.message(R.string.logout_description)
                // Logout is sent only after the user confirms, and the presenter's answer arrives
                // in onLogout.
                dialog.positiveButton(text = getString(R.string.yes).toUpperCase(), click = {
                    presenter.logout(LogoutRequest(mySharedPref.fcmToken, "android"))
                })
                dialog.negativeButton(text = getString(R.string.no).toUpperCase())
                dialog.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled picker or an answer without a uri does nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
            val context = context ?: return
            // The picked image is copied to a cache file so it can be sent as a multipart part.
            val file = File(context.cacheDir, "profile_image.jpg")
            // The fixed file name means each pick overwrites the previous copy. If no input stream
            // opens, the method returns before anything is uploaded.
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            } ?: return
            val body = RequestBody.create(MediaType.parse("image/*"), file)
            presenter.uploadProfileImage(MultipartBody.Part.createFormData("image", file.name, body))
        }
    }

    /**
     * Checking the box asks for the reminder time; unchecking it stops the reminder.
     */
    private val reminderListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            pickReminderTime()
        } else {
            presenter.stopReminding(1)
        }
    }

    private fun pickReminderTime() {
        val activity = activity ?: return
        val cal = Calendar.getInstance()
        // The picker opens at the current time with a 12-hour dial. The logged time is not
        // zero-padded, so 9:05 is logged as "9:5".
        TimePickerDialog(activity, TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            presenter.setReminder(utility.formatHourMinute(hourOfDay, minute), 0)
            trackEvent("Reminder Changed", JSONObject().put("reminder_time", "%s:%s".format(hourOfDay, minute)))
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false).apply {
            // Leaving the picker without a time keeps the box as the server has it.
            setOnCancelListener { showReminderState() }
        }.show()
    }

    private fun showReminderState() {
        // Returns before the first profile load, and also when the view is gone, because the
        // synthetic view properties cannot be used then.
        val result = profile ?: return
        if (view == null) {
            return
        }
        // The listener is taken off while the box is set, so setting it here does not call
        // pickReminderTime or stopReminding.
        cbReminder.setOnCheckedChangeListener(null)
        // The box is ticked only when reminding is not stopped and a time is set. For example,
        // stopReminding false with a null time leaves it unticked.
        cbReminder.isChecked = !result.stopReminding && !result.sosOfTheDayReminder.isNullOrEmpty()
        cbReminder.setOnCheckedChangeListener(reminderListener)
        tvReminderTime.text = result.sosOfTheDayReminder?.let { utility.formatTime12h(it) } ?: ""
    }

    override fun onProfileLoaded(profile: ProfileDetailsModel) {
        // An answer that arrives after the fragment has left its activity or lost its view is
        // ignored.
        if (activity == null || view == null) {
            return
        }
        val result = profile.result
        this.profile = result
        // The profile name is used first, then the username, then "".
        tvUserName.text = result.profile.name ?: result.username ?: ""
        tvEmail.text = result.email ?: ""
        // The name is saved only when present, but the picture is saved even when it is null.
        result.profile.name?.let { mySharedPref.name = it }
        mySharedPref.userImage = result.profile.picture
        val picture = result.profile.picture
        ivProfileImage.loadImage(picture, getDefaultPlaceholderResId(), getPlaceholderResId(), ImageView.ScaleType.CENTER_CROP)
        tvRemovePhoto.visibility = if (picture.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Shown as earned over total, for example "3/10"; a missing count shows as 0.
        tvBadgeCount.text = "${result.badgeDetails.badgeEarnedCount ?: 0}/${result.badgeDetails.badgeCount ?: 0}"
        showReminderState()
        val activities = result.myActivities ?: emptyList()
        tvLastActivityHeading.visibility = if (activities.isEmpty()) View.GONE else View.VISIBLE
        // A new adapter is built on each load with the latest activities.
        rvLastActivity.adapter = LastActivityAdapter(mySharedPref, activities, this)
    }

    override fun onReminderUpdated(response: CommonResponse) {
        response.result?.message?.let { showSuccessMessage(it) }
        // Reloading brings the box and the time in line with what the server now holds.
        presenter.loadProfileDetails()
    }

    override fun onReminderMessage(message: String) {
        showSuccessMessage(message)
        // The flag is set before the reload.
        mySharedPref.isReminderScreenSet = true
        presenter.loadProfileDetails()
    }

    override fun onLogout(response: CommonResponse) {
        val activity = activity ?: return
        trackEvent("Menu Tap", JSONObject().put("menu_name", "logout"))
        // Local state is cleared before the splash screen opens. NEW_TASK with CLEAR_TASK removes
        // the old screens, so back cannot return to them.
        mySharedPref.isShowDailyPowerUp = false
        mySharedPref.logout()
        val intent = Intent(activity, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        activity.finish()
    }

    override fun showProgress() {
        // The safe call skips the update when the view has already gone.
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: Int) {
        if (activity != null) {
            showMessage(getString(errorMessage), R.color.faded_red, R.color.white)
        }
        // After a failed request the box goes back to the last loaded state, undoing the tick the
        // user just changed.
        showReminderState()
    }

    override fun showErrorResponse(error: ErrorResponse) {
        showErrors(error)
        showReminderState()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the image picker's answer.
         */
        private const val REQUEST_PICK_IMAGE = 21
    }
}
