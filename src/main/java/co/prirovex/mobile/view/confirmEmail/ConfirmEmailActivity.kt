/*
 * Shows the email-confirmation screen with a white-tinted arrow on its login link; tapping that
 * link returns to LoginActivity and closes this screen.
 */
package co.prirovex.mobile.view.confirmEmail

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ViewIds
import app.injection.base.BaseActivity
import co.prirovex.mobile.R
import co.prirovex.mobile.view.login.LoginActivity
import dagger.android.AndroidInjection

class ConfirmEmailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        // Dagger fills this activity's members before super.onCreate, so they are ready for
        // anything the base class does during creation.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_confirm_email)

        val loginDrawable = getDrawable(R.drawable.ic_arrow_right)
        // SRC_ATOP keeps the arrow's shape but paints every visible pixel white.
        loginDrawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
        findViewById<TextView>(ViewIds.tvLogin)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, loginDrawable, null)

    }


    fun onClick(view: View) {
        when (view.id) {
            R.id.tvLogin -> {
                val intent = Intent(this, LoginActivity::class.java)
                // CLEAR_TOP removes any activities above an existing LoginActivity in the task,
                // and finish() then drops this screen so Back cannot return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        }
    }
}
