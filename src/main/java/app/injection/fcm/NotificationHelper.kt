/*
 * Turns an incoming push message's bundle into either a posted system notification or a launch
 * intent for the splash screen. showNotification posts a notification whose tap opens the splash
 * screen with the whole bundle attached. createIntent reads a bundle with the same keys, saves
 * which content to open and whether to show the subscription screen in MySharedPref, and returns
 * the intent. Both methods fill the lateinit fields from the bundle first, so those fields can
 * only be read after one of them has run.
 */
package app.injection.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.AdditionalNotificationData
import co.prirovex.mobile.view.splash.SplashScreenActivity
import com.google.gson.Gson
import java.util.Random

class NotificationHelper(private val bundle: Bundle, private val context: Context, private val mySharedPref: MySharedPref) {
    private lateinit var title: String
    private lateinit var message: String
    private lateinit var type: String
    private lateinit var additionalData: AdditionalNotificationData

    /**
     * Returns null only when no token is stored and the context is itself the splash screen. Every
     * other path returns a splash-screen intent with NEW_TASK and CLEAR_TASK, so the launch
     * replaces the existing task.
     */
    fun createIntent(): Intent? {
        title = bundle.getString("title", context.getString(R.string.app_name))
        message = bundle.getString("message", "")
        type = bundle.getString("type", "")
        mySharedPref.notificationId = bundle.getString("inAppNotificationId")
        // If the additional JSON fails to parse, a plain splash intent is returned at once, and no
        // content id or subscription flag is written.
        try { additionalData = Gson().fromJson(bundle.getString("additional"), AdditionalNotificationData::class.java) } catch (e:Exception){
            val intent = Intent()
            intent.putExtra("additional", "")
            intent.setClass(context, SplashScreenActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

            return intent
        }

            val intent = Intent()
            intent.putExtra("additional", "")

            if (mySharedPref.token.isNullOrEmpty()) {
                // Compares the simple class name of the runtime context, so a splash activity
                // passed in as context gets null instead of relaunching itself.
                if (context.javaClass.simpleName?.contentEquals(SplashScreenActivity::class.java.simpleName) == true) {
                    return null

                } else if (intent.setClass(context, SplashScreenActivity::class.java) == null) {
                    intent.setClass(context, SplashScreenActivity::class.java)
                }
            } else if (!additionalData.isFree && !mySharedPref.isMySubscriptionActive) {
                mySharedPref.isFree = additionalData.isFree

                // Only these three types store an id. Any other type stores nothing but still
                // routes to the splash screen.
                when (additionalData.type) {
                    "meditation" -> {
                        mySharedPref.showMeditation = additionalData.id
                    }
                    "program" -> {
                        mySharedPref.showProgram = additionalData.id
                    }
                    "tool" -> {
                        mySharedPref.showTools = additionalData.id
                    }
                }
                intent.setClass(context, SplashScreenActivity::class.java)

                mySharedPref.showSubscription = true
            } else if (type.contentEquals("subscription_reminder")) {
                intent.setClass(context, SplashScreenActivity::class.java)
                mySharedPref.showSubscription = true
            } else {
                mySharedPref.isFree = additionalData.isFree
                when (additionalData.type) {
                    "meditation" -> {
                        mySharedPref.showMeditation = additionalData.id

                    }
                    "program" -> {
                        mySharedPref.showProgram = additionalData.id

                    }
                    "tool" -> {
                        mySharedPref.showTools = additionalData.id
                    }
                }
                intent.setClass(context, SplashScreenActivity::class.java)
            }

            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

            return intent

    }

    /**
     * Posts nothing when the bundle's type is missing or empty, for example a message carrying
     * only a title and a message.
     */
    fun showNotification() {

        title = bundle.getString("title", context.getString(R.string.app_name))
        message = bundle.getString("message", "")
        type = bundle.getString("type", "")
        mySharedPref.notificationId = bundle.getString("inAppNotificationId")
        if (type.isEmpty()) {
            return
        }

        val intent = Intent()
        // Every key, including additional, is passed on to the splash screen.
        intent.putExtras(bundle)
        intent.setClass(context, SplashScreenActivity::class.java)

        // A random request code keeps each notification's PendingIntent separate, so a later
        // message does not update an earlier one with an equal intent. FLAG_IMMUTABLE exists only
        // from API 23, hence the version check.
        val pendingIntent = PendingIntent.getActivity(context, Random().nextInt(), intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT)


        // The app name serves as the channel id, the channel name and the group key.
        val channelId = context.getString(R.string.app_name)

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_launcher_white)
                .setContentTitle(title)
                .setColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
                .setContentText(message)
                .setAutoCancel(true)
                .setGroup(context.getString(R.string.app_name))

                .setContentIntent(pendingIntent)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Creating a channel whose id already exists does not replace it, so this can run on
            // every message.
            val channel = NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)

            val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            channel.enableLights(true)
            channel.enableVibration(true)
            notificationManager?.createNotificationChannel(channel)

        }
        // A random id gives each message its own notification instead of replacing the last one,
        // unless two ids happen to collide.
        notificationManager?.notify(Random().nextInt(), notificationBuilder.build())
    }
}
