/*
 * Handles an incoming deep link whose host starts with "share". It logs an open event with the
 * stored user id, then opens the home screen with an id taken from the link path. The extra's key
 * depends on whether the link text contains the program marker or the tool marker. Links with no
 * data, an empty host, or neither marker start nothing and leave this activity open.
 */
package co.prirovex.mobile.view.deepLinking

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.injection.base.BaseActivity
import co.prirovex.mobile.MySOSApplication
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.view.home.HomeScreenActivity
import org.json.JSONObject

class DeepLinkingActivity : BaseActivity() {

    /**
     * Must be set before onCreate reads userId, or the lateinit access throws.
     */
    lateinit var mySharedPref: MySharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val deepLink = intent.data
        if (deepLink != null) {
            val host = deepLink.host
            if (!TextUtils.isEmpty(host)) {
                val jsonObject = JSONObject()
                // Logged for every link with a non-empty host, even ones no branch below handles.
                jsonObject.put("user_id", mySharedPref.userId)
                logEvent("Deeplink Open", jsonObject)
                when {
                    // TextUtils.isEmpty is true for null, so host is non-null here.
                    host!!.startsWith("share", ignoreCase = true) -> {
                        // The program marker is checked first, so a link containing both markers
                        // takes this branch.
                        if (deepLink.toString().contains(getString(R.string.DEEP_LINKING_PROGRAM))) {
                            // The id is the link's path with its slashes removed.
                            val path = deepLink.path ?: ""
                            val replace = path.replace("/", "")
                            startActivity(
                                Intent(this, HomeScreenActivity::class.java)
                                    .putExtra("id", replace)
                            )
                            finish()
                        } else if (deepLink.toString().contains(getString(R.string.DEEP_LINKING_TOOL))) {
                            val path = deepLink.path ?: ""
                            // A path of "/ab/12" gives "ab12", passed as the tools id.
                            val replace = path.replace("/", "")
                            startActivity(
                                Intent(this, HomeScreenActivity::class.java)
                                    .putExtra("toolsId", replace)
                            )
                            // A shared value set only for tool links.
                            MySOSApplication.playbackRate = "2"
                            finish()
                        }
                    }
                }
            }
        }

    }
}
