package co.prirovex.mobile.view.chat.channels

import android.os.Bundle
import app.injection.base.BaseActivity
import app.ui.home.HomeFragment

/**
 * Hosts the chat channel lists (programs, meditations, tools) of app.ui.home.HomeFragment.
 */
class ChannelsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment fills the whole window, as this activity sets no layout of its own.
        if (savedInstanceState == null) {
            // Skipped on recreation because the fragment manager restores the fragment itself, and
            // replacing it again would build a second copy.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, HomeFragment())
                .commit()
        }
    }
}
