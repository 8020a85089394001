/*
 * Turns each incoming push message into a local notification. The message's data key/value pairs
 * are copied into a Bundle and passed, with the injected shared preferences, to
 * NotificationHelper, which shows it.
 */
package co.prirovex.mobile.view.fcm

import android.os.Bundle
import app.injection.fcm.NotificationHelper
import co.prirovex.mobile.data.MySharedPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var sharedPref: MySharedPref

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Check if message contains a data payload.
        super.onMessageReceived(remoteMessage)
        // Injection must run before sharedPref is read below. Failures inside the try block are
        // only printed, so a message that fails to display is dropped without a notification.
        AndroidInjection.inject(this)
        try {
            val bundle = Bundle()
            // If the data entries are null, the method returns without showing anything.
            for ((key, value) in remoteMessage?.data?.entries ?: return) {

                val message = "$key:$value"
                bundle.putString(key, value)
            }
            NotificationHelper(bundle, this, sharedPref).showNotification()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        val message = "Refreshed token: $newToken"
    }


}
