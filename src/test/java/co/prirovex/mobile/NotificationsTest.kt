package co.prirovex.mobile

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.injection.home.childd.ProfileFragment
import co.prirovex.mobile.view.fcm.MyFirebaseMessagingService
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.notification.NotificationActivity
import co.prirovex.mobile.view.notification.NotificationListActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.splash.SplashScreenActivity
import co.prirovex.receivers.NotificationReceiver
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J29 the notification list, deleting and snoozing, J30 push notifications, J31 the notification setting. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppTestBase() {

    private fun unread(account: Account) =
        result(api("GET", "notification/unread-count", token = account.token)).get("UnreadNotificationCount").asInt

    private fun row(list: NotificationListActivity, text: String): View {
        texts(list)
        val rows = list.findViewById<RecyclerView>(R.id.rvNotification)
        return (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
            .first { texts(it).any { t -> t.contains(text) } }
    }

    /**
     * J29: the server's notifications are listed; snoozing one for 10 minutes keeps it aside and sets an
     * alarm 10 minutes on whose receiver shows it again and marks it read on the server; another one
     * snoozed before it for 30 minutes keeps its own alarm.
     */
    @Test
    fun snoozedNotificationComesBackAndIsMarkedRead() {
        val account = signIn()
        api("POST", "user/login", """{"email":"${account.email}","password":"${account.password}"}""") // earns a badge notification
        assertEquals(2, unread(account))
        val list = launch(NotificationListActivity::class.java)
        waitForText(list, "Your account is ready")
        fun snooze(text: String, choice: Int) {
            row(list, text).findViewById<View>(R.id.tvSnooze).performClick()
            list.findViewById<RadioButton>(choice).isChecked = true
            click(list, R.id.tvOk)
        }
        snooze("First step", R.id.rbThirtyMin)
        snooze("Your account is ready", R.id.rbTenMin)
        assertTrue(pref.snoozeNotification!!.contains("\"id\""))

        val alarms = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        assertEquals(2, shadowOf(alarms).scheduledAlarms.size)
        val alarm = shadowOf(alarms).nextScheduledAlarm!!
        assertEquals(10.0, (alarm.triggerAtTime - System.currentTimeMillis()) / 60_000.0, 0.5)
        val broadcast: Intent = shadowOf(alarm.operation).savedIntent
        assertEquals(NotificationReceiver::class.java.name, broadcast.component!!.className)
        NotificationReceiver().onReceive(app, broadcast)
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, shown.size)
        assertFalse(pref.snoozeNotification!!.contains(broadcast.getStringExtra("id")!!))
        waitUntil("the notification to be marked read") { unread(account) == 1 }
    }

    /** J29: with the unread one of two notifications snoozed, the read one is listed under "Older Notifications". */
    @Test
    fun snoozedUnreadLeavesReadRowUnderOlderHeader() {
        val account = signIn()
        api("POST", "user/login", """{"email":"${account.email}","password":"${account.password}"}""") // earns a badge notification
        val ids = api("GET", "notification/listing", token = account.token).getAsJsonArray("result").map { it.asJsonObject.get("_id").asString }
        api("POST", "notification/mark", "notificationId=${ids[1]}", account.token, form = true) // "Your account is ready"
        pref.snoozeNotification = """[{"id":"${ids[0]}","data":{}}]"""
        val list = launch(NotificationListActivity::class.java)
        waitForText(list, "Your account is ready")
        val shown = texts(list)
        assertTrue(shown.toString(), shown.indexOf("Older Notifications") in 0 until shown.indexOfFirst { it.contains("Your account is ready") })
    }

    /** J29: deleting a row deletes the notification on the server, so reopening the list does not bring it back. */
    @Test
    fun deletedNotificationStaysGone() {
        val account = signIn()
        val list = launch(NotificationListActivity::class.java)
        waitForText(list, "Your account is ready")
        row(list, "Your account is ready").findViewById<View>(R.id.tvDelete).performClick()
        waitUntil("the notification to be deleted on the server") {
            api("GET", "notification/listing", token = account.token).getAsJsonArray("result").size() == 0
        }
        val listings = server.log().count { it.startsWith("GET /v1/notification/listing") }
        val again = launch(NotificationListActivity::class.java)
        waitUntil("the list to load again") { server.log().count { it.startsWith("GET /v1/notification/listing") } > listings }
        pump(100)
        assertFalse(texts(again).any { it.contains("Your account is ready") })
    }

    /** J29: a list closed before its unread count comes back is let go and asks for no page. */
    @Test
    fun closedListAsksForNoPage() {
        signIn()
        fun asked(what: String) = server.log().count { it.startsWith("GET /v1/notification/$what") }
        val listings = asked("listing")
        Robolectric.buildActivity(NotificationListActivity::class.java).create().destroy()
        repeat(20) { pump(50) }
        assertEquals(listings, asked("listing"))
    }

    /** J30: tapping a meditation push opens the splash with its payload, which routes through home to that meditation. */
    @Test
    fun tappedMeditationPushOpensIt() {
        signIn()
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@fcm").addData("type", "meditation").addData("title", "Breathe")
                .addData("additional", """{"id":"med1","type":"meditation","isFree":true}""").build())
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Breathe", shadowOf(notification).contentTitle.toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, tap.component!!.className)
        open(tap)
        open(awaitStarted(SplashScreenActivity::class.java, 20_000))
        open(awaitStarted(HomeScreenActivity::class.java))
        assertEquals("med1", awaitStarted(PlayerMainActivity::class.java).getStringExtra("meditation_id"))
    }

    /** J31: the setting opened from the profile shows the flag it saves, so "off" stays off on reopening. */
    @Test
    fun notificationSettingOffStaysOff() {
        val account = signIn()
        val screen = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        val home = screen.get()
        click(home, R.id.tvTabProfile)
        waitForText(home, account.email)
        fun openSettings(): CheckBox {
            click(home, R.id.tvNotificationSettings)
            return open(awaitStarted(NotificationActivity::class.java)).findViewById(R.id.cbCheck)
        }
        val box = openSettings()
        assertTrue(box.isChecked)
        box.isChecked = false
        click(box.context as NotificationActivity, R.id.tvSave)
        waitUntil("the setting to be saved") { (box.context as NotificationActivity).isFinishing }
        // back on the profile, which opens the setting again
        screen.pause().resume()
        val progress = home.supportFragmentManager.fragments.first { it is ProfileFragment }.requireView().findViewById<View>(R.id.progress)
        waitUntil("the profile to be reloaded") { progress.visibility != View.VISIBLE }
        assertFalse(openSettings().isChecked)
        screen.pause().stop().destroy()
    }
}
