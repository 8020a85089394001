/*
 * Lets the user switch in-app notifications on or off and save the choice through the presenter.
 * onCreate attaches this activity to the presenter, plays a slide-up animation on the background
 * that reveals the controls when it ends, and sets the checkbox from the intent extra. Tapping
 * save sends the current checkbox state to the presenter. Results come back through the view
 * callbacks: progress, errors, or a successful update that closes the screen. onDestroy detaches
 * the view to pair with the attach in onCreate.
 */
package co.prirovex.mobile.view.notification

import android.os.Bundle
import android.transition.Explode
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import app.injection.base.BaseActivity
import app.resources.ViewIds
import app.notifications.NotificationPresenter
import app.notifications.ProfileNotificationView

import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.UpdateNotificationRequest
import co.prirovex.mobile.data.model.UpdateNotificationRequestData

class NotificationActivity : BaseActivity(), ProfileNotificationView {

    /**
     * Starts false and is overwritten in onCreate from the intent extra. It only seeds the
     * checkbox, so later toggles do not change it.
     */
    var inAppNotificationEnabled = false

    /**
     * Nothing in this class assigns it, so it must be set before onCreate calls attachView, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: NotificationPresenter
    override fun showErrorMessage(@StringRes messageId: Int) {
        showTopErrorToast(getString(messageId), findViewById(ViewIds.vLine1))
    }

    /**
     * The returned model is not read; a successful update just closes the screen, and the
     * isFinishing check avoids calling finish twice.
     */
    override fun showProfileUpdated(profileDetailsModel: ProfileDetailsModel) {
        if (!isFinishing) {
            finish()
        }
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.tvSave -> {
                // The request carries the checkbox state at the moment of the tap; for example, a
                // checked box sends true.
                val notify = findViewById<CheckBox>(ViewIds.cbCheck).isChecked
                presenter.updateProfileNotification(UpdateNotificationRequest(UpdateNotificationRequestData(notify)))
            }
            R.id.ivBack -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature must run before content is set, or Android throws, so it comes ahead of
        // super.onCreate and setContentView. It enables the Explode enter and exit transitions set
        // below.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.apply {
            enterTransition = Explode()
            exitTransition = Explode()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        presenter.attachView(this)
        val builder = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        findViewById<ImageView>(ViewIds.ivBackground).startAnimation(builder)
        builder.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            // These five views become visible only after the background animation finishes, so the
            // form appears once the slide-up is done.
            override fun onAnimationEnd(animation: Animation?) {
                findViewById<TextView>(ViewIds.tvSave).visibility = View.VISIBLE
                findViewById<View>(ViewIds.vLine4).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvNotificationDescription).visibility = View.VISIBLE
                findViewById<CheckBox>(ViewIds.cbCheck).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tvNotificationItem).visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        findViewById<ImageView>(ViewIds.ivBackground).visibility = View.VISIBLE
        // A missing extra defaults to false, so the checkbox shows notifications as off.
        intent?.let {
            inAppNotificationEnabled = it.getBooleanExtra("is_in_app_notification_enabled", false)
        }
        findViewById<CheckBox>(ViewIds.cbCheck).isChecked = inAppNotificationEnabled
    }

    /**
     * Detaching before super releases the presenter's reference to this view while it is being
     * destroyed.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Anchors the message to vLine1, the same view showErrorMessage uses.
     */
    override fun showErrorResponse(errorResponse: ErrorResponse) {
        showErrorResponse(errorResponse, findViewById<View>(ViewIds.vLine1))
    }
}
