/*
 * Shows the invite screen. On creation it logs an open event, slides the background and scroll
 * content in with the same bottom-up animation, and wires up the back and share buttons. Tapping
 * share logs an event with the stored user id, then opens the system chooser with a plain-text
 * message.
 */
package co.prirovex.mobile.view.share

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.app.ShareCompat

import app.resources.ViewIds
import app.injection.base.BaseActivity

import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref

import org.json.JSONObject

class ShareActivity: BaseActivity() {

    /**
     * lateinit; must be set before share is tapped, because the click handler reads userId.
     */
    lateinit var mySharedPref: MySharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sendInviteScreenOpenedEvent()

        setContentView(R.layout.activity_share)

        // A single Animation instance is started on both views, so they move in step.
        val animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up)

        findViewById<ImageView>(ViewIds.ivBackground).startAnimation(animation)
        findViewById<ImageView>(ViewIds.ivBackground).visibility = View.VISIBLE

        findViewById<ScrollView>(ViewIds.scrollView).startAnimation(animation)
        findViewById<ScrollView>(ViewIds.scrollView).visibility = View.VISIBLE

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { onBackPressed() }

        findViewById<TextView>(ViewIds.tvShare).setOnClickListener {

            val jsonObject      = JSONObject()
            jsonObject.put("user_id",mySharedPref.userId)
            logEvent("Invite Users",jsonObject)

            // Builds an ACTION_SEND intent inside a chooser titled with sharing_is_caring. No
            // result comes back to this activity.
            ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle(getString(R.string.sharing_is_caring))
                .setText(getString(R.string.share_text))
                .startChooser()

        }
    }

    fun sendInviteScreenOpenedEvent(){
        val jsonObject      = JSONObject()
        jsonObject.put("Opened At",getCurrentDateTime())
        logEvent("Opened InviteScreen",jsonObject)
    }

}
