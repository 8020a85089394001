package co.prirovex.mobile

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.stub.server.ApiServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.orfium.rx.musicplayer.media.MediaService
import com.squareup.picasso.Picasso
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Shared ground for the tests: one API stand-in per test class, the app pointed at it through the
 * "api.base.url" property before Robolectric creates MySOSApplication (and its Dagger graph), and a
 * few helpers to drive screens, wait for network answers and read what the user sees.
 */
abstract class AppTestBase {

    /**
     * One server per test class. Its URL is in the system property before any test's Application
     * is built.
     */
    companion object {
        lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer().start()
            System.setProperty("api.base.url", server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }

    /** A signed-up account on the stand-in. */
    data class Account(val id: String, val token: String, val email: String, val password: String)

    /**
     * Robolectric builds a new Application for every test, so this changes between tests.
     */
    val app: MySOSApplication get() = RuntimeEnvironment.getApplication() as MySOSApplication

    /** The app's own preferences (same file the app's injected MySharedPref uses). */
    val pref: MySharedPref get() = MySharedPref(app)

    /**
     * nextStartedActivity removes each intent it returns, so drained intents are kept here for
     * later lookups.
     */
    private val started = ArrayList<Intent>()

    // ------------------------------------------------------------------ screens

    private val screens = ArrayList<ActivityController<*>>()

    /**
     * An intent without a component is pointed at cls. The controller is kept for closeScreens.
     * setup() runs create, start, postCreate, resume and visible.
     */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        if (intent.component == null) intent.setClass(app, cls)
        val controller = Robolectric.buildActivity(cls, intent)
        screens.add(controller)
        val activity = controller.setup().get()
        // the first frame: a device lays the screen out right after onResume, before any answer arrives
        texts(activity)
        return activity
    }

    /** Starts the screen an intent names, as Android would. */
    fun open(intent: Intent): Activity {
        // Needs an explicit intent; the screen class is read from its component.
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The player as a list opens it: a meditation, or a program's day; its first-run tips already seen. */
    fun player(id: String, programDay: Int = 0): PlayerMainActivity {
        pref.isPlayerHelpDialogShown = true
        pref.isPlayerShowcaseShown = true
        return launch(PlayerMainActivity::class.java, if (programDay > 0) Intent().putExtra("program_id", id).putExtra("day_position", programDay)
            else Intent().putExtra("meditation_id", id).putExtra("coming_from", "meditations"))
    }

    private var mediaService: ServiceController<MediaService>? = null

    /**
     * Android's part, which Robolectric only records: the media service a screen asked to start is
     * created and listed as running, and its MediaPlayer gets what decoding would tell (3 s a track).
     */
    fun startMediaService(screen: Activity) {
        // nextStartedService removes what it returns, so started services other than MediaService
        // are dropped while waiting.
        var intent: Intent? = null
        waitUntil("${screen.javaClass.simpleName} to start the media service") {
            intent = shadowOf(app).nextStartedService?.takeIf { it.component?.className == MediaService::class.java.name }
            intent != null
        }
        // MediaInfo(3000, 0): every track lasts 3000 ms and prepares without delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        mediaService = Robolectric.buildService(MediaService::class.java, intent).create()
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setServices(listOf(ActivityManager.RunningServiceInfo().apply { service = intent!!.component }))
    }

    /** Starts the manifest's content providers (the Facebook SDK's init provider) as Android does with the process; Robolectric does not. */
    @Before
    fun startProviders() {
        // Runs before every test, because each test has a fresh Application. orEmpty covers a
        // manifest without providers.
        for (p in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(p.name) as Class<ContentProvider>, p.authority)
        }
    }

    /** Closes the screens a test opened, so none of them hears the next test's events. */
    @After
    fun closeScreens() {
        // Newest screen first, like a back stack. runCatching lets the rest close when one fails
        // or was already destroyed.
        for (controller in screens.reversed()) runCatching { controller.pause().stop().destroy() }
        mediaService?.destroy()
        // EventBus.getDefault() keeps its bus in this static field. Clearing it gives the next
        // test a bus without this test's subscribers.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // A process makes one Application and sets Picasso's singleton once; the next test makes another.
        com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Runs what is due on the main looper (Rx answers, posts) and lets the clock and the network move on. */
    fun pump(ms: Long = 20) {
        // Both are needed. idleFor only moves the looper's clock, while network answers arrive on
        // real threads in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(ms)
    }

    /** Pumps until the condition holds; on timeout fails with what was awaited and what the app shows instead. */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, seen: () -> Any? = { null }, condition: () -> Boolean) {
        // Wall-clock deadline: with the default pump of 20 ms sleep, 10 s is at most about 500
        // rounds. The condition gets one more check after the deadline before the failure.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            pump()
            if (condition()) return
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for $what" + (seen()?.let { " (seen: $it)" } ?: "") + " (last API calls: ${server.log().takeLast(4)})")
            }
        }
    }

    /** Every activity started so far (by any screen or the Application). */
    fun startedActivities(): MutableList<Intent> {
        // Drains the shadow queue into started, so an intent read once is not lost.
        while (true) started.add(shadowOf(app).nextStartedActivity ?: break)
        return started
    }

    /** Waits until a screen of the given class is started and returns its intent. */
    fun awaitStarted(cls: Class<*>, timeoutMs: Long = 10_000): Intent {
        var found: Intent? = null
        waitUntil("start of ${cls.simpleName}", timeoutMs, { started.map { it.component?.shortClassName } }) {
            found = startedActivities().firstOrNull { it.component?.className == cls.name }
            found != null
        }
        // Removed so that a later wait for the same class needs a new start.
        started.remove(found!!)
        return found!!
    }

    fun wasStarted(cls: Class<*>) = startedActivities().any { it.component?.className == cls.name }

    /** The screen's own view with this id (not one inside a list row that reuses the id). */
    fun <V : View> screenView(activity: Activity, id: Int): V {
        // RecyclerView subtrees are skipped, so a row reusing the id is not matched. findViewById
        // is only the fallback.
        fun find(v: View): View? {
            if (v.id == id) return v
            if (v is ViewGroup && v !is RecyclerView) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return (find(activity.window.decorView) ?: activity.findViewById<View>(id)
            ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} on ${activity.javaClass.simpleName}")) as V
    }

    fun click(activity: Activity, id: Int) {
        screenView<View>(activity, id).performClick()
        pump()
    }

    fun type(activity: Activity, id: Int, text: String) {
        screenView<TextView>(activity, id).text = text
    }

    /** Types an OTP into the four boxes, the last one focused as a finger leaves it. */
    fun typeOtp(screen: Activity, otp: String) {
        val ids = intArrayOf(R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4)
        // otp needs at least four characters; extra ones are ignored.
        for (i in 0..3) screen.findViewById<TextView>(ids[i]).apply { requestFocus(); text = otp.substring(i, i + 1) }
        pump()
    }

    // ------------------------------------------------------------------ what the user sees

    /** Texts of the shown TextViews of a view tree (laid out first, so lists show their rows). */
    fun texts(root: View): List<String> {
        // Only a window's root is laid out, at an exact 1080×1920, so lists create their rows. A
        // detached subtree such as a toast view is read as it is.
        if (root.isAttachedToWindow && root.rootView === root) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, 1080, 1920)
        }
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A view that is not VISIBLE hides its whole subtree. Blank texts are dropped.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun waitForText(activity: Activity, text: String, timeoutMs: Long = 10_000) =
        waitUntil("'$text' on ${activity.javaClass.simpleName}", timeoutMs, { texts(activity) }) {
            texts(activity).any { it.contains(text, ignoreCase = true) }
        }

    /** The shown TextView with exactly this text (else one containing it), e.g. a list row's title. */
    fun viewWithText(root: View, text: String): TextView? {
        val all = ArrayList<TextView>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) all.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        // An exact trimmed match anywhere beats a partial one; within each, the first in
        // depth-first order wins.
        return all.firstOrNull { it.text.toString().trim() == text } ?: all.firstOrNull { it.text.toString().contains(text) }
    }

    private fun clickable(v: View): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v.hasOnClickListeners()) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) clickable(v.getChildAt(i))?.let { return it }
        return null
    }

    /** Taps the list row (or card) that shows the text, the way a finger on it would. */
    fun clickRow(activity: Activity, text: String) {
        texts(activity)
        val label = viewWithText(activity.window.decorView, text)
            ?: throw AssertionError("no '$text' on ${activity.javaClass.simpleName}: ${texts(activity)}")
        var row: View = label
        // Climbs to the direct child of the nearest RecyclerView. Outside a list the row is the
        // label itself.
        while (row.parent is View && row.parent !is RecyclerView) row = row.parent as View
        if (row.parent !is RecyclerView) row = label
        var target: View? = label
        // The nearest listener from the label up to the row wins, then any clickable view inside
        // the row, then the row itself.
        while (target != null && !target.hasOnClickListeners()) target = if (target === row) null else target.parent as? View
        (target ?: clickable(row) ?: row).performClick()
        pump()
    }

    /** Taps the row at a position of a list. */
    fun clickListItem(activity: Activity, listId: Int, position: Int) {
        texts(activity)
        val list = activity.findViewById<RecyclerView>(listId)
        // Null for a row not laid out; texts() lays the screen out first, so rows within 1920 px
        // exist.
        val holder = list.findViewHolderForAdapterPosition(position)
            ?: throw AssertionError("no row $position in ${activity.resources.getResourceEntryName(listId)} (${list.adapter?.itemCount} rows)")
        (clickable(holder.itemView) ?: holder.itemView).performClick()
        pump()
    }

    /** Texts of the toasts shown so far (the app's own toast layout included). */
    fun toasts(): List<String> {
        val out = ArrayList<String>()
        // Custom-layout toasts are read from their views. A plain toast's text comes only through
        // the latest one, so a text may appear twice.
        for (toast in shadowOf(app).shownToasts) {
            @Suppress("DEPRECATION")
            val view = toast.view
            if (view != null) out.addAll(texts(view))
        }
        ShadowToast.getTextOfLatestToast()?.let { out.add(it.toString()) }
        return out
    }

    fun waitForToast(text: String) = waitUntil("toast '$text'", seen = { toasts() }) { toasts().any { it.contains(text) } }

    /**
     * Empty when no dialog has been shown.
     */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    // ------------------------------------------------------------------ the API stand-in

    /** Calls the stand-in over HTTP as another client would; returns the JSON answer (errors too). */
    fun api(method: String, path: String, body: String? = null, token: String? = null, form: Boolean = false): JsonObject {
        // path is appended as is, without a leading slash, as in "user/login".
        val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        if (token != null) conn.setRequestProperty("Authorization", "JWT $token")
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", if (form) "application/x-www-form-urlencoded" else "application/json")
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        // HttpURLConnection throws on inputStream for 400 and above, so error JSON is read from
        // errorStream. No body at all gives "{}".
        val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
        val text = stream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: "{}"
        return JsonParser.parseString(text).asJsonObject
    }

    fun result(answer: JsonObject): JsonObject = answer.getAsJsonObject("result")

    private var counter = 0

    /**
     * The counter keeps two calls within one nanoTime tick apart.
     */
    fun uniqueEmail(): String = "user${System.nanoTime()}${counter++}@example.com"

    /** Signs up a new account over HTTP (e-mail + password). */
    fun signUp(email: String = uniqueEmail(), password: String = "secret123", mobile: String? = null, countryCode: String? = null): Account {
        val body = JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
            addProperty("name", "Test User")
            if (mobile != null) addProperty("mobileNumber", mobile)
            if (countryCode != null) addProperty("countryCode", countryCode)
        }
        val r = result(api("POST", "user/create", body.toString()))
        // An error answer has no "result", so signUp fails at once instead of returning an
        // account.
        return Account(r.get("id").asString, r.get("token").asString, email, password)
    }

    /**
     * A signed-in user as the app keeps one after login: the session in MySharedPref, intro and
     * onboarding done, and (unless told otherwise) the daily reminder chosen.
     */
    fun signIn(account: Account = signUp(), reminderSet: Boolean = true): Account {
        // Only preferences are written; no request is made.
        val p = pref
        p.token = account.token
        p.userId = account.id
        p.email = account.email
        p.isGuestUser = false
        p.isIntroVideoShown = true
        p.isOnboardingShown = true
        p.isReminderScreenSet = reminderSet
        return account
    }

    /** The last OTP the stand-in "sent" to the target (it writes OTPs to its log). */
    fun otpSentTo(target: String): String {
        // The most recent match wins, and its second word is the code: "OTP 1234 sent to +44
        // 5551234" gives "1234".
        val line = server.log().lastOrNull { it.startsWith("OTP ") && it.endsWith("sent to $target") }
            ?: throw AssertionError("no OTP sent to $target in ${server.log().takeLast(5)}")
        return line.split(" ")[1]
    }

}
