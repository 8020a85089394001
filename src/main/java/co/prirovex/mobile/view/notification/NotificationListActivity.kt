/*
 * Shows a paged list of notifications, with unread items above read ones and placeholder header
 * rows between them, and lets the user snooze or delete single items. On create the activity asks
 * the presenter for the unread count, and when that arrives it requests page 1. Each later page is
 * requested when the list is scrolled to its end, and the loading flag blocks further requests
 * until a page or an error comes back. Snoozed ids are kept as a JSON array in shared preferences
 * and removed from each page that loads, and an alarm is set to broadcast the snoozed item back
 * later. unreadStartIndex, headerIndex and unreadRemaining record where the header rows sit, and
 * they are passed to the adapter whenever the list changes.
 */
package co.prirovex.mobile.view.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.base.BaseActivity
import app.notifications.NotificationAdapter as NotificationListAdapter
import app.notifications.NotificationListPresenter
import app.notifications.NotificationView
import com.daimajia.swipe.util.Attributes
import co.prirovex.mobile.R
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.NotificationDataModel
import co.prirovex.mobile.data.model.NotificationDeletedResponse
import co.prirovex.mobile.data.model.NotificationListModel
import co.prirovex.mobile.data.model.UnreadNotificationCountResponse
import co.prirovex.receivers.NotificationReceiver
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_notification_list.*
import org.json.JSONArray
import org.json.JSONObject

class NotificationListActivity : BaseActivity(), NotificationView {

    lateinit var presenter: NotificationListPresenter
    /**
     * Set from the server in onUnreadCountLoaded and passed to the adapter on creation and on each
     * updateHeaders call; it is not changed locally on snooze or delete.
     */
    var unreadNotificationCount = 0

    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Scroll metrics, rewritten on each downward scroll and read only by the end-of-list check.
     */
    var firstVisibleItem = 0
    var visibleItemCount = 0
    var totalItemCount = 0
    /**
     * True while a next-page request is in flight. onNotificationsLoaded and both error callbacks
     * clear it, so only one page request is outstanding at a time.
     */
    var loading = false
    /**
     * Backing list shared with the adapter. It holds the placeholder header rows as well as
     * notifications, so every position here and in the adapter callbacks counts those rows.
     */
    var notifications = mutableListOf<NotificationListModel>()
    lateinit var mySharedPref: MySharedPref
    /**
     * Position of the placeholder row that comes before the read items, or -1 while none has been
     * placed. It is 0 when the first page had no unread items. Later pages insert unread items at
     * this index and push it down one per item.
     */
    var unreadStartIndex = -1
    /**
     * Number of unread notifications still in the list. It is decremented when an unread item is
     * snoozed or deleted, and never below zero.
     */
    var unreadRemaining = 0
    /**
     * Either -1 or 0. It becomes 0 once any unread item has arrived, because the top placeholder
     * row is then put at position 0.
     */
    var headerIndex = -1
    /**
     * Adapter position of the item whose snooze dialog is open, or -1 when no dialog is open.
     */
    var selectedPosition = -1
    /**
     * These three are captured from the adapter's snooze callback and handed to the alarm when the
     * user confirms.
     */
    var snoozeTitle = ""
    var snoozeDescription = ""
    var snoozeId = ""

    /**
     * Starts at 1. It is advanced before each next-page request and stepped back when that request
     * fails.
     */
    private var currentPage = 1
    private val pageSize = 10

    /**
     * The page number is advanced first, so a failure has to undo it in showErrorMessage or
     * showErrorResponse.
     */
    private fun loadNextPage() {
        currentPage++
        presenter.loadNotifications(currentPage, pageSize)
    }

    /**
     * Logs an analytics event with the current time as its only property.
     */
    private fun trackScreenOpened() {
        // [START] Event
        val eventProps = JSONObject()
        eventProps.put("Opened At", getCurrentDateTime())

        logEvent("Opened FavoritesScreen", eventProps)
        // [END] Event
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenOpened()

        // Dark status bar icons need API 23, so older devices keep the default style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        mySharedPref.snoozeNotification == ""
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.notification_background_color)
        setContentView(R.layout.activity_notification_list)

        // The view is attached before any request is made, and it is detached again in onDestroy.
        presenter.attachView(this)
        // The first page is not requested here. onUnreadCountLoaded requests it, so the unread
        // count is known before the adapter is built.
        presenter.loadUnreadCount()

        linearLayoutManager = LinearLayoutManager(this)
        rvNotification.layoutManager = linearLayoutManager

        // Load the next page when scrolled to the end of the list
        rvNotification.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward scrolls and layout passes with dy of 0 never trigger paging.
                if (dy > 0) { //check for scroll down
                    visibleItemCount = linearLayoutManager.childCount
                    totalItemCount = linearLayoutManager.itemCount
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()

                    // The end of the list counts as reached when the last visible position meets
                    // the item count. For example, 5 children shown from position 6 with 11 items
                    // gives 11 >= 11, so page 2 is requested.
                    if (!loading && visibleItemCount + firstVisibleItem >= totalItemCount) {
                        loading = true
                        loadNextPage()
                    }
                }
            }
        })
    }

    /**
     * Detaching before super.onDestroy means a presenter callback that arrives after this point
     * does not reach the destroyed activity through the attached view.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose -> {
                onBackPressed()
            }
            // Cancel drops the pending snooze state and hides the dialog and its dimmed backdrop,
            // leaving the list unchanged.
            R.id.tvCancel -> {
                snoozeTitle = ""
                snoozeDescription = ""
                snoozeId = ""
                selectedPosition = -1
                ivFullView.visibility = View.GONE
                cvDialog.visibility = View.GONE
            }
            R.id.tvOk -> {
                // An interval must be chosen. Without one the dialog stays open and only a message
                // is shown.
                if (!rbTenMin.isChecked && !rbThirtyMin.isChecked && !rbHour.isChecked) {
                    showSuccessToast(getString(R.string.val_interval))
                    return
                }
                // The snoozed id is appended to a JSON array of {"id": ..., "data": {}} objects.
                // The first snooze creates the array, and later snoozes parse and extend the
                // stored one. The same id can be appended more than once.
                if (mySharedPref.snoozeNotification.isNullOrBlank()) {
                    notifications[selectedPosition]._id?.let {
                        val jsonArray = JSONArray()

                        val obj = JSONObject()
                        obj.put("id", notifications[selectedPosition]._id)
                        obj.put("data", JSONObject())
                        jsonArray.put(obj)

                        mySharedPref.snoozeNotification = jsonArray.toString()
                    }
                } else {
                    notifications[selectedPosition]._id?.let {
                        val jsonArray = JSONArray(mySharedPref.snoozeNotification)

                        val obj = JSONObject()
                        obj.put("id", notifications[selectedPosition]._id)
                        obj.put("data", JSONObject())
                        jsonArray.put(obj)

                        mySharedPref.snoozeNotification = jsonArray.toString()
                    }
                }

                // The target time is worked out from the current wall-clock hour and minute. With
                // ten minutes, 14:45 gives 14:55 and 14:55 gives 15:05. With thirty minutes, 14:40
                // gives 15:10.
                val calendar = Calendar.getInstance()
                var hour = calendar[Calendar.HOUR_OF_DAY]
                var minute = calendar[Calendar.MINUTE]
                if (rbTenMin.isChecked) {
                    if (minute <= 50) {
                        minute += 10
                    } else {
                        hour += 1
                        minute -= 50
                    }
                } else if (rbThirtyMin.isChecked) {
                    if (minute <= 30) {
                        minute += 30
                    } else {
                        hour += 1
                        minute -= 30
                    }
                } else if (rbHour.isChecked) {
                    if (hour == 24) {
                        hour = 1
                    } else {
                        hour += 1
                    }
                }

                // The alarm uses the title, description and id captured when the dialog opened,
                // not values read again from the list.
                scheduleSnoozeAlarm(hour, minute, snoozeTitle, snoozeDescription, snoozeId)

                // Snoozing an unread item removes one row above the read section, so both the
                // remaining count and the read-section position move back by one before the
                // adapter's headers are refreshed.
                notifications[selectedPosition].isRead?.let {
                    if (!it) {
                        if (unreadRemaining > 0) {
                            unreadRemaining--
                            unreadStartIndex--

                            if (rvNotification.adapter != null && rvNotification.adapter is NotificationListAdapter) {
                                (rvNotification.adapter as NotificationListAdapter).updateHeaders(
                                    unreadStartIndex,
                                    headerIndex,
                                    unreadNotificationCount
                                )
                            }
                        }
                    }
                }

                // The snoozed row is removed from the shared list. onNotificationsLoaded filters
                // it out of later pages through the stored id array.
                if (selectedPosition != -1) {
                    notifications.removeAt(selectedPosition)
                    rvNotification.adapter?.notifyDataSetChanged()
                }
                selectedPosition = -1

                snoozeTitle = ""
                snoozeDescription = ""
                snoozeId = ""
                ivFullView.visibility = View.GONE
                cvDialog.visibility = View.GONE

                showSuccessToast(getString(R.string.val_notification_))
            }
        }
    }

    /**
     * On the first call currentPage is still 1, so this loads the first page.
     */
    override fun onUnreadCountLoaded(notificationCountResponse: UnreadNotificationCountResponse) {
        unreadNotificationCount = notificationCountResponse.result.UnreadNotificationCount

        presenter.loadNotifications(currentPage, pageSize)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * The message is only shown while the activity is not finishing. The list itself is not
     * changed here.
     */
    override fun onNotificationDeleted(notificationDeleteResponse: NotificationDeletedResponse) {
        if (!isFinishing) {
            notificationDeleteResponse.result?.message?.let { showSuccessToast(it) }
        }
    }

    /**
     * Two paths. When the list is empty the first page builds the list and the adapter. Otherwise
     * the page is merged into the existing list and the adapter is refreshed.
     */
    override fun onNotificationsLoaded(list: NotificationDataModel) {
        if (!isFinishing) {

            // Cleared before anything else, so an empty or filtered page still allows the next
            // scroll to request another page.
            loading = false

            // An empty page changes nothing, and currentPage stays advanced.
            if (list.result.isNotEmpty()) {
                if (notifications.isEmpty()) {
                    // Every item is marked as a non-header, and any unread item sets headerIndex
                    // to 0.
                    list.result.forEach { notification ->
                        notification.isHeader = false
                        notification.isRead?.let {
                            if (!it) {
                                headerIndex = 0
                            }
                        }
                    }

                    // With no unread items the page is appended as it is, and the read section
                    // starts at position 0.
                    if (headerIndex == -1) {
                        unreadStartIndex = 0
                        notifications.addAll(list.result)
                    } else {
                        // A placeholder row is put at position 0, which matches headerIndex 0.
                        notifications.add(
                            NotificationListModel(
                                true,
                                "",
                                "",
                                false,
                                "",
                                "",
                                "",
                                null
                            )
                        )

                        // Set when at least one read item exists. Items whose isRead is null are
                        // skipped on this path.
                        var hasNotification = false

                        list.result.forEach {
                            it.isRead?.let { read ->
                                if (!read) {
                                    notifications.add(it)
                                } else {
                                    hasNotification = true
                                }
                            }
                        }

                        // For example, 3 unread and 2 read gives the placeholder at 0 and unread
                        // items at 1 to 3, so the read section starts at 4.
                        if (hasNotification) {
                            unreadStartIndex = notifications.size
                        }

                        // Read items follow the unread ones, so the list is ordered placeholder,
                        // unread, read.
                        list.result.forEach {
                            it.isRead?.let { read ->
                                if (read) {
                                    notifications.add(it)
                                }
                            }
                        }
                    }

                    // Snoozed ids are removed from the first page. Each unread item removed while
                    // unreadStartIndex is above 0 moves that index back by one, because unread
                    // items sit above it.
                    if (!mySharedPref.snoozeNotification.isNullOrBlank()) {
                        val removableIdsList = ArrayList<String>()
                        val snoozeArray = JSONArray(mySharedPref.snoozeNotification)
                        if (snoozeArray.length() > 0) {
                            for (i in 0 until snoozeArray.length()) {
                                val id = snoozeArray.getJSONObject(i).getString("id")
                                removableIdsList.add(id)
                            }
                        }

                        // A copy is filtered so that notifications is not changed while it is
                        // being iterated, and the result then replaces the list's contents.
                        val removableList = ArrayList<NotificationListModel>()

                        removableList.addAll(notifications)
                        notifications.forEach { notification ->
                            removableIdsList.forEach { id ->
                                notification._id?.let {
                                    if (id == it) {
                                        if (removableList.remove(notification) && notification.isRead == false && unreadStartIndex > 0) {
                                            unreadStartIndex--
                                        }
                                    }
                                }
                            }
                        }

                        notifications.clear()
                        notifications.addAll(removableList)
                    }

                    // When a read section exists, its placeholder row is inserted at
                    // unreadStartIndex and the page's unread items are counted.
                    if (unreadStartIndex != -1) {
                        list.result.forEach {
                            it.isRead?.let { read ->
                                if (!read && !it.isHeader) {
                                    unreadRemaining++
                                }
                            }
                        }

                        notifications.add(
                            unreadStartIndex,
                            NotificationListModel(
                                true, "", "", false, "", "", "", null
                            )
                        )
                    } else {
                        // No read section means the list is the top placeholder plus unread items.
                        // For example, a size of 5 gives 4 unread.
                        unreadRemaining = (notifications.size - 1)
                    }

                    // The first callback opens the snooze dialog for a position. The second
                    // handles a delete at a position.
                    val adapter = NotificationListAdapter(
                        this@NotificationListActivity,
                        notifications,
                        unreadStartIndex,
                        headerIndex,
                        unreadNotificationCount,
                        { position, title, description, id ->
                            snoozeDescription = description
                            snoozeTitle = title
                            snoozeId = id

                            // Clearing the group and each button means the OK check fails until
                            // the user picks a fresh interval.
                            rbGroup.check(-1)

                            rbTenMin.isChecked = false
                            rbThirtyMin.isChecked = false
                            rbHour.isChecked = false

                            ivFullView.visibility = View.VISIBLE
                            cvDialog.visibility = View.VISIBLE

                            selectedPosition = position
                        }, {
                            // A deleted unread item lowers the remaining count and refreshes the
                            // headers. The server delete is requested by id, and the list is not
                            // changed here.
                            notifications[it].isRead?.let { isRead ->
                                if (!isRead) {
                                    if (unreadRemaining > 0) {
                                        unreadRemaining--

                                        if (rvNotification.adapter != null && rvNotification.adapter is NotificationListAdapter) {
                                            (rvNotification.adapter as NotificationListAdapter).updateHeaders(
                                                unreadStartIndex,
                                                headerIndex,
                                                unreadNotificationCount
                                            )
                                        }
                                    }
                                }
                            }

                            notifications[it]._id?.let { id ->
                                presenter.deleteNotification(id)
                            }
                        })
                    // With the swipe library's Single mode, only one row can be swiped open at a
                    // time.
                    adapter.setMode(Attributes.Mode.Single)

                    rvNotification.adapter = adapter
                } else {
                    // Later page with snoozes stored: only the incoming page is filtered, then
                    // split into unread and read.
                    if (!mySharedPref.snoozeNotification.isNullOrBlank()) {
                        val removableIdsList = ArrayList<String>()
                        val snoozeArray = JSONArray(mySharedPref.snoozeNotification)
                        if (snoozeArray.length() > 0) {
                            for (i in 0 until snoozeArray.length()) {
                                val id = snoozeArray.getJSONObject(i).getString("id")
                                removableIdsList.add(id)
                            }
                        }

                        val removableList = ArrayList<NotificationListModel>()

                        removableList.addAll(list.result)
                        list.result.forEach { notification ->
                            removableIdsList.forEach { id ->
                                notification._id?.let {
                                    if (id == it) {
                                        removableList.remove(notification)
                                    }
                                }
                            }
                        }

                        // Items whose isRead is null fall into neither list and are dropped.
                        val tempList =
                            removableList.filter { notification -> notification.isRead == false }
                        val tempList2 =
                            removableList.filter { notification -> notification.isRead == true }

                        // When a read section exists, unread items go in just above it. For
                        // example, with unreadStartIndex 0 and 2 new unread items, the top
                        // placeholder goes in at 0 and moves the index to 1. The items then go in
                        // at 1 and 2, leaving the read section at 3.
                        if (unreadStartIndex != -1) {
                            if (tempList.isNotEmpty() && headerIndex == -1) {
                                headerIndex = 0

                                notifications.add(
                                    0,
                                    NotificationListModel(
                                        true, "", "", false, "", "", "", null
                                    )
                                )

                                unreadStartIndex++
                            }

                            tempList.forEach {
                                if (unreadStartIndex > 0) {
                                    notifications.add(unreadStartIndex, it)
                                } else {
                                    notifications.add(0, it)
                                }

                                unreadStartIndex++
                            }

                            // New read items always go to the end of the list.
                            notifications.addAll(tempList2)
                        } else {
                            // No read section yet: the top placeholder is added if this page
                            // brings the first unread items, then unread and read are appended in
                            // that order.
                            if (tempList.isNotEmpty() && headerIndex == -1) {
                                headerIndex = 0

                                notifications.add(
                                    0,
                                    NotificationListModel(
                                        true, "", "", false, "", "", "", null
                                    )
                                )
                            }

                            notifications.addAll(tempList)
                            notifications.addAll(tempList2)
                        }
                    } else {
                        // Same merge without snooze filtering. Here the top placeholder is added
                        // after the merge, so unreadStartIndex has to be moved past it.
                        val tempList = list.result.filter { notification -> notification.isRead == false }
                        val tempList2 = list.result.filter { notification -> notification.isRead == true }

                        if (unreadStartIndex != -1) {
                            tempList.forEach {
                                if (unreadStartIndex > 0) {
                                    notifications.add(unreadStartIndex, it)
                                } else {
                                    notifications.add(0, it)
                                }

                                unreadStartIndex++
                            }

                            notifications.addAll(tempList2)
                        } else {
                            notifications.addAll(tempList)
                            notifications.addAll(tempList2)
                        }

                        if (tempList.isNotEmpty() && headerIndex == -1) {
                            headerIndex = 0

                            if (unreadStartIndex != -1) {
                                unreadStartIndex++
                            }

                            notifications.add(
                                0,
                                NotificationListModel(
                                    true, "", "", false, "", "", "", null
                                )
                            )
                        }
                    }

                    // If no read section has been placed yet, the first read non-header row
                    // becomes its position and a placeholder row is inserted there. For example, a
                    // placeholder plus 10 unread gives position 11.
                    if (unreadStartIndex == -1) {
                        // Find the first read notification in the complete list
                        var hasNotification = false
                        notifications.forEachIndexed { index, notification ->
                            notification.isRead?.let {
                                if (it && unreadStartIndex == -1 && !notification.isHeader) {
                                    unreadStartIndex = index
                                    hasNotification = true
                                }
                            }
                        }

                        if (hasNotification) {
                            notifications.add(
                                unreadStartIndex,
                                NotificationListModel(
                                    true, "", "", false, "", "", "", null
                                )
                            )
                        }
                    }

                    // When there is still no read section, every item of the page is counted.
                    // Otherwise only the unread ones are counted, and the page's items are marked
                    // as non-headers along the way.
                    if (unreadStartIndex == -1) {
                        unreadRemaining += list.result.size
                    } else {
                        list.result.forEach {
                            it.isHeader = false

                            it.isRead?.let { read ->
                                if (!read) {
                                    unreadRemaining++
                                }
                            }
                        }
                    }

                    // The adapter receives the updated positions before the full refresh, so it
                    // redraws with the new header layout.
                    if (rvNotification.adapter != null && rvNotification.adapter is NotificationListAdapter) {
                        (rvNotification.adapter as NotificationListAdapter).updateHeaders(
                            unreadStartIndex,
                            headerIndex,
                            unreadNotificationCount
                        )
                    }

                    rvNotification.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only a failed next-page request moves the page back, never below 1. If page 3 fails,
     * currentPage returns to 2 and the next scroll asks for 3 again.
     */
    override fun showErrorMessage(messageRes: Int) {
        if (loading) {
            // Roll back page on error
            if (currentPage > 1) currentPage--
            loading = false
        }

        showTopErrorToast(getString(messageRes), view)
    }

    /**
     * Same rollback as showErrorMessage, for errors that come with a server response.
     */
    override fun showErrorResponse(response: ErrorResponse) {
        if (loading) {
            // Roll back page on error
            if (currentPage > 1) currentPage--
            loading = false
        }

        showErrorResponse(response, view)
    }

    /**
     * The alarm time is today's date with the given hour and minute, keeping the current seconds.
     * Calendar is lenient by default, so an hour of 24 or a minute of 60 rolls over into the next
     * day or hour.
     */
    private fun scheduleSnoozeAlarm(
        hour: Int,
        minute: Int,
        title: String,
        description: String,
        id: String
    ) {

        val s = " $hour $minute $title $description $id"

        // Set the alarm here.
        val calendar: Calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }

        // The receiver gets the title, description and id as extras. FLAG_UPDATE_CURRENT puts new
        // extras into an existing PendingIntent with the same request code, and on API 23 and
        // later the PendingIntent is also immutable.
        val intent = Intent(this, NotificationReceiver::class.java).let { intent ->

            intent.putExtra("title", title)
            intent.putExtra("description", description)
            intent.putExtra("id", id)

            // One request code per notification, so each snooze keeps its own alarm; snoozing the
            // same notification again replaces its earlier alarm.
            PendingIntent.getBroadcast(this, id.hashCode(), intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // The alarm is one-shot and wakes the device. From API 19 on, set() is inexact, so it may
        // be delivered somewhat later than the computed time.
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        alarmManager?.set(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            intent
        )
    }
}
