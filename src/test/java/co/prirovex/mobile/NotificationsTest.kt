package co.prirovex.mobile

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import co.prirovex.mobile.view.notification.NotificationActivity
import co.prirovex.mobile.view.notification.NotificationListActivity
import co.prirovex.receivers.NotificationReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J29 the notification list and snoozing, J31 the notification setting. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppTestBase() {

    private fun unread(account: Account) =
        result(api("GET", "notification/unread-count", token = account.token)).get("UnreadNotificationCount").asInt

    /**
     * J29: the server's notifications are listed; snoozing one keeps it aside and sets an alarm whose
     * receiver shows it again later and marks it read on the server.
     */
    @Test
    fun snoozedNotificationComesBackAndIsMarkedRead() {
        val account = signIn()
        assertEquals(1, unread(account))
        val list = launch(NotificationListActivity::class.java)
        waitForText(list, "Your account is ready")
        texts(list)
        val rows = list.findViewById<RecyclerView>(R.id.rvNotification)
        val row = (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
            .first { texts(it).any { t -> t.contains("Your account is ready") } }
        row.findViewById<android.view.View>(R.id.tvSnooze).performClick()
        list.findViewById<RadioButton>(R.id.rbTenMin).isChecked = true
        click(list, R.id.tvOk)
        assertTrue(pref.snoozeNotification!!.contains("\"id\""))

        val alarms = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarm = shadowOf(alarms).nextScheduledAlarm!!
        val broadcast: Intent = shadowOf(alarm.operation).savedIntent
        assertEquals(NotificationReceiver::class.java.name, broadcast.component!!.className)
        NotificationReceiver().onReceive(app, broadcast)
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, shown.size)
        assertFalse(pref.snoozeNotification!!.contains(broadcast.getStringExtra("id")!!))
        waitUntil("the notification to be marked read") { unread(account) == 0 }
    }

    /** J31: turning notifications off on the settings screen is saved in the profile on the server. */
    @Test
    fun notificationSettingIsSaved() {
        val account = signIn()
        val settings = launch(NotificationActivity::class.java, Intent().putExtra("is_in_app_notification_enabled", true))
        settings.findViewById<CheckBox>(R.id.cbCheck).isChecked = false
        click(settings, R.id.tvSave)
        waitUntil("the setting to be saved") { settings.isFinishing }
        val profile = result(api("GET", "user/profile", token = account.token)).getAsJsonObject("profile")
        assertFalse(profile.get("isPushNotificationEnabled").asBoolean)
    }
}
