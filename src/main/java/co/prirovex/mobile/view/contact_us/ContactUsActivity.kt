/*
 * Contact form that slides its background and scrolling form up under explode window transitions,
 * reveals the submit button once the slide ends, and sends the trimmed comment through
 * InvitePresenterImpl. The presenter is attached in onCreate and detached in onDestroy. In between
 * it answers through the InviteView callbacks, which toggle the progress overlay, show errors
 * beside the guideLine2 view, or show the server message and close the screen. Three other buttons
 * open external profile pages in whichever app handles ACTION_VIEW.
 */
package co.prirovex.mobile.view.contact_us

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.Explode
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.resources.ViewIds
import app.injection.base.BaseActivity
import app.contactus.inject.InvitePresenterImpl
import app.contactus.inject.InviteView
import co.prirovex.mobile.R
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.InvitationRequest

class ContactUsActivity : BaseActivity(), InviteView {


    lateinit var presenter: InvitePresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // set enter and exit transitions
        window.enterTransition = Explode()
        window.exitTransition = Explode()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)

        // The same Animation object drives both the background and the scroll view, and tvSubmit
        // stays hidden until the slide-up reports its end.
        val animSlideUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up)
        findViewById<ImageView>(ViewIds.ivBackground).startAnimation(animSlideUp)

        animSlideUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                findViewById<TextView>(ViewIds.tvSubmit).visibility = View.VISIBLE

            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        findViewById<ImageView>(ViewIds.ivBackground).visibility = View.VISIBLE

        findViewById<NestedScrollView>(ViewIds.scrollView).startAnimation(animSlideUp)

        findViewById<NestedScrollView>(ViewIds.scrollView).visibility = View.VISIBLE

        presenter.attachView(this)
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from calling back into a destroyed
        // view.
        presenter.detachView()
        super.onDestroy()
    }

    override fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.progress).visibility = View.GONE
    }

    override fun showInviteResult(commonResponse: CommonResponse) {
        // A result that arrives after the screen has started closing is ignored, so there is no
        // toast and no second finish.
        if (isFinishing) return
        commonResponse.result?.message?.let { showSuccessToast(it) }
        finish()
    }

    override fun showErrorMessage(errorMessage: Int) {
        // errorMessage is a string resource id, resolved here before it is shown.
        showTopErrorToast(getString(errorMessage), findViewById(ViewIds.guideLine2))
    }

    override fun showErrorResponse(response: ErrorResponse) {
        showErrorResponse(response, findViewById(ViewIds.guideLine2))
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackPressed()

            R.id.tvSubmit -> {
                // Whitespace-only input counts as empty and shows the val_message error instead of
                // sending a request; input such as "  hi  " is sent as "hi".
                if (findViewById<EditText>(ViewIds.etComment).text.isNotBlank()) {
                    val request = InvitationRequest(findViewById<EditText>(ViewIds.etComment).text.toString().trim())
                    presenter.sendInvitation(request)
                } else showTopErrorToast(getString(R.string.val_message), findViewById(ViewIds.guideLine2))


            }
            R.id.tvFacebook -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleapp/")))
            R.id.tvTwitter -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleapp")))
            R.id.tvInstagram -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleapp/")))

        }

    }
}
