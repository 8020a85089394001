/*
 * Shows favourites by placing a FavouritesFragment straight into android.R.id.content, the
 * activity's root container, so no layout is inflated. onCreate first logs a screen-open event
 * stamped with the current time, then swaps the fragment in.
 */
package co.prirovex.mobile.view.favorite

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.favorite.inject.FavouritesFragment
import app.injection.base.BaseActivity
import co.prirovex.mobile.data.database.DBHelper
import org.json.JSONObject

class FavoriteActivity : BaseActivity() {

    var dbHelper2: DBHelper?= null

    /**
     * Replaces whatever is in the root container without adding to the back stack, so Back closes
     * the activity. The commit runs asynchronously.
     */
    fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(android.R.id.content, fragment)
        fragmentTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()

        val favoritesFragment = FavouritesFragment()

        // Commit the transaction
        replaceFragment(favoritesFragment)

    }

    fun trackScreenOpened(){
        val properties = JSONObject()
        properties.put("Opened At", getCurrentDateTime())
        logEvent("Opened NotificationScreen",properties)
    }
}
