/*
 * Wraps one private preferences file, "prefs.xml", in typed properties, so callers read and write
 * app state as fields instead of handling keys. Each property getter reads its own key and falls
 * back to a fixed default when the key is absent. Each setter opens an editor and calls apply(),
 * which updates the in-memory copy at once and writes to disk in the background. The id-based
 * helper methods store values under keys chosen by the caller, in the same file. logout() removes
 * a chosen set of session keys in one edit and leaves every other key in place.
 */
package co.prirovex.mobile.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The platform returns one shared preferences object per file name within a process, so separate
 * instances of this class see each other's writes immediately.
 */
class MySharedPref(application: Application) {

    /**
     * Every property and method reads and writes through this one object, so all keys share a
     * single namespace. Changing a key string makes existing stored values unreachable, and the
     * getter then falls back to its default.
     */
    private val sharedPref = application.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE)

    /**
     * String properties with a null default read null until first stored. Passing null to
     * putString removes the key, so setting null returns the getter to its default.
     */
    var mobileNumber: String?
        get() = sharedPref.getString("phone_number", null)
        set(value) = sharedPref.edit().putString("phone_number", value).apply()

    var email: String?
        get() = sharedPref.getString("email", null)
        set(value) = sharedPref.edit().putString("email", value).apply()

    var token: String?
        get() = sharedPref.getString("token", null)
        set(value) = sharedPref.edit().putString("token", value).apply()

    var popupData: String?
        get() = sharedPref.getString("popup_data", null)
        set(value) = sharedPref.edit().putString("popup_data", value).apply()

    /**
     * The key comes from Constants rather than a literal, so any other code that uses that
     * constant reads and writes this same flag.
     */
    var comingFromNotification: Boolean
        get() = sharedPref.getBoolean(Constants.COMING_FROM_NOTIFICATION, false)
        set(value) = sharedPref.edit().putBoolean(Constants.COMING_FROM_NOTIFICATION, value).apply()

    var dummyToken: String?
        get() = sharedPref.getString("dummyToken", null)
        set(value) = sharedPref.edit().putString("dummyToken", value).apply()

    var userId: String?
        get() = sharedPref.getString("user_id", null)
        set(value) = sharedPref.edit().putString("user_id", value).apply()

    var userImage: String?
        get() = sharedPref.getString("userImage", null)
        set(value) = sharedPref.edit().putString("userImage", value).apply()

    /**
     * This defaults to an empty string instead of null, so an unset value reads as empty. Setting
     * null removes the key, and the next read gives the empty string again.
     */
    var interest: String?
        get() = sharedPref.getString("interest", "")
        set(value) = sharedPref.edit().putString("interest", value).apply()

    var isGuestUser: Boolean
        get() = sharedPref.getBoolean("is_guest_user", false)
        set(value) = sharedPref.edit().putBoolean("is_guest_user", value).apply()

    var isMySubscriptionActive: Boolean
        get() = sharedPref.getBoolean("is_subscription_active", false)
        set(value) = sharedPref.edit().putBoolean("is_subscription_active", value).apply()

    var showSubscription: Boolean
        get() = sharedPref.getBoolean("show_subscription", false)
        set(value) = sharedPref.edit().putBoolean("show_subscription", value).apply()

    var subscriptionType: String?
        get() = sharedPref.getString("subscription_type", null)
        set(value) = sharedPref.edit().putString("subscription_type", value).apply()

    var isPlayerHelpDialogShown: Boolean
        get() = sharedPref.getBoolean("is_player_help_dialog_shown", false)
        set(value) = sharedPref.edit().putBoolean("is_player_help_dialog_shown", value).apply()

    var isTrialActivated: Boolean
        get() = sharedPref.getBoolean("trial_activated", false)
        set(value) = sharedPref.edit().putBoolean("trial_activated", value).apply()

    var isSkipUpdateDialog: Boolean
        get() = sharedPref.getBoolean("skip_update_dialog", false)
        set(value) = sharedPref.edit().putBoolean("skip_update_dialog", value).apply()

    /**
     * The -1 default lets a reader tell a value that was never stored apart from a stored 0.
     */
    var lastSkippedUpdate: Int
        get() = sharedPref.getInt("last_skip_update_dialog", -1)
        set(value) = sharedPref.edit().putInt("last_skip_update_dialog", value).apply()

    /**
     * Both force-update texts default to an empty string, so a reader that shows them gets blank
     * text rather than null before anything is stored.
     */
    var forceUpdateTitle: String?
        get() = sharedPref.getString("force_update_title", "")
        set(value) = sharedPref.edit().putString("force_update_title", value).apply()

    var forceUpdateDescription: String?
        get() = sharedPref.getString("force_update_description", "")
        set(value) = sharedPref.edit().putString("force_update_description", value).apply()

    var referToken: String?
        get() = sharedPref.getString("refer_registration", null)
        set(value) = sharedPref.edit().putString("refer_registration", value).apply()

    var showMeditation: String?
        get() = sharedPref.getString("meditationId", null)
        set(value) = sharedPref.edit().putString("meditationId", value).apply()

    var showProgram: String?
        get() = sharedPref.getString("programId", null)
        set(value) = sharedPref.edit().putString("programId", value).apply()

    var showTools: String?
        get() = sharedPref.getString("toolId", null)
        set(value) = sharedPref.edit().putString("toolId", value).apply()

    var isSOSTrailActive: Boolean
        get() = sharedPref.getBoolean("is_sos_trail_active", false)
        set(value) = sharedPref.edit().putBoolean("is_sos_trail_active", value).apply()

    /**
     * Latitude and longitude are kept as strings under separate keys. Setting either one does not
     * touch locationTime; only the locationString setter stamps it.
     */
    var locationLatitude: String?
        get() = sharedPref.getString("latitude", null)
        set(value) = sharedPref.edit().putString("latitude", value).apply()

    var locationLongitude: String?
        get() = sharedPref.getString("longitude", null)
        set(value) = sharedPref.edit().putString("longitude", value).apply()

    /**
     * The setter stamps locationTime on every assignment, including an assignment of null, which
     * removes the stored location but still records the current time.
     */
    var locationString: String?
        get() = sharedPref.getString("current_location", null)
        set(value) {
            // The location and its time are written through two separate editors, so they are two
            // writes rather than one combined edit.
            sharedPref.edit().putString("current_location", value).apply()
            // Remember when the location was saved
            locationTime = System.currentTimeMillis()
        }
    /**
     * Holds milliseconds since the epoch. The default of 0 means never set, so subtracting it from
     * the current time gives the full epoch time as the age.
     */
    var locationTime: Long
        get() = sharedPref.getLong("location_time", 0)
        set(value) = sharedPref.edit().putLong("location_time", value).apply()

    /**
     * The cached text and its timestamp live under independent keys, and nothing here updates one
     * when the other changes, so callers must set both.
     */
    var programCategoriesData: String?
        get() = sharedPref.getString("programCategoriesData", "")
        set(value) = sharedPref.edit().putString("programCategoriesData", value).apply()

    /**
     * The stored key is spelled "program_categoreis_time_stamp" and must stay exactly as written,
     * or previously saved timestamps stop being found.
     */
    var programCategoriesTimeStamp: Long
        get() = sharedPref.getLong("program_categoreis_time_stamp", 0)
        set(value) = sharedPref.edit().putLong("program_categoreis_time_stamp", value).apply()

    var programListingData: String?
        get() = sharedPref.getString("program_listing_data", "")
        set(value) = sharedPref.edit().putString("program_listing_data", value).apply()

    var programListingTimeStamp: Long
        get() = sharedPref.getLong("program_listing_timestamp", 0)
        set(value) = sharedPref.edit().putLong("program_listing_timestamp", value).apply()

    /**
     * This key is separate from the one behind meditationListingTimeStamp, so the two timestamps
     * are stored and read independently.
     */
    var meditationTimeStamp: Long
        get() = sharedPref.getLong("meditationTimeStamp", 0)
        set(value) = sharedPref.edit().putLong("meditationTimeStamp", value).apply()

    var toolsListingData: String?
        get() = sharedPref.getString("tools_list_data", "")
        set(value) = sharedPref.edit().putString("tools_list_data", value).apply()

    var toolsListingTimeStamp: Long
        get() = sharedPref.getLong("tool_listing_timestamp", 0)
        set(value) = sharedPref.edit().putLong("tool_listing_timestamp", value).apply()

    var snoozeNotification: String?
        get() = sharedPref.getString("snooze_notification", null)
        set(value) = sharedPref.edit().putString("snooze_notification", value).apply()

    var fcmToken: String?
        get() = sharedPref.getString("fcm_token", null)
        set(value) = sharedPref.edit().putString("fcm_token", value).apply()

    /**
     * The property name differs from its key, "inAppNotificationId", which is the name to look for
     * in the stored file.
     */
    var notificationId: String?
        get() = sharedPref.getString("inAppNotificationId", null)
        set(value) = sharedPref.edit().putString("inAppNotificationId", value).apply()

    /**
     * This value is stored under the key "isImage", even though it holds a string.
     */
    var imageFullUrl: String?
        get() = sharedPref.getString("isImage", null)
        set(value) = sharedPref.edit().putString("isImage", value).apply()

    var isOnboardingShown: Boolean
        get() = sharedPref.getBoolean("is_onboarding_shown", false)
        set(value) = sharedPref.edit().putBoolean("is_onboarding_shown", value).apply()

    var isFree: Boolean
        get() = sharedPref.getBoolean("isFree", false)
        set(value) = sharedPref.edit().putBoolean("isFree", value).apply()

    var country: String?
        get() = sharedPref.getString("country", null)
        set(value) = sharedPref.edit().putString("country", value).apply()

    var gender: String?
        get() = sharedPref.getString("gender", null)
        set(value) = sharedPref.edit().putString("gender", value).apply()

     /**
      * Unlike showUpdateCount and showLoginPageCount, this counter defaults to 0. An increment
      * done as launchCount += 1 is a read followed by a separate write, not a single atomic step.
      */
     var launchCount: Int
        get() = sharedPref.getInt("launch_count", 0)
        set(value) = sharedPref.edit().putInt("launch_count", value).apply()

    /**
     * A default of -1 separates "never stored" from a count of 0. For example, the first read
     * gives -1, and a caller adding 1 stores 0.
     */
    var showUpdateCount: Int
        get() = sharedPref.getInt("update_launch_count", -1)
        set(value) = sharedPref.edit().putInt("update_launch_count", value).apply()

    var name: String?
        get() = sharedPref.getString("name", null)
        set(value) = sharedPref.edit().putString("name", value).apply()

    /**
     * Same -1 convention as showUpdateCount.
     */
    var showLoginPageCount: Int
        get() = sharedPref.getInt("show_login_page_count", -1)
        set(value) = sharedPref.edit().putInt("show_login_page_count", value).apply()

    var refreshTime: Long
        get() = sharedPref.getLong("refresh_time", 0)
        set(value) = sharedPref.edit().putLong("refresh_time", value).apply()

    var isFCMRegistered: Boolean
        get() = sharedPref.getBoolean("is_fcm_registered", false)
        set(value) = sharedPref.edit().putBoolean("is_fcm_registered", value).apply()

    var musicPlayerBackgroundImage: String?
        get() = sharedPref.getString("music_player_background_image", null)
        set(value) = sharedPref.edit().putString("music_player_background_image", value).apply()

    var musicPlayerBackgroundVideo: String?
        get() = sharedPref.getString("music_player_background_video", null)
        set(value) = sharedPref.edit().putString("music_player_background_video", value).apply()

    var isMobileAddShownOnce: Boolean
        get() = sharedPref.getBoolean("is_add_mobile_shown_once", false)
        set(value) = sharedPref.edit().putBoolean("is_add_mobile_shown_once", value).apply()


    /**
     * The two intro flags use differently styled keys, "show_intro_second" and "showIntroThird",
     * and these exact strings must be kept.
     */
    var showIntroSecond: Boolean
        get() = sharedPref.getBoolean("show_intro_second", false)
        set(value) = sharedPref.edit().putBoolean("show_intro_second", value).apply()

    var showIntroThird: Boolean
        get() = sharedPref.getBoolean("showIntroThird", false)
        set(value) = sharedPref.edit().putBoolean("showIntroThird", value).apply()

    var quickStartData: String?
        get() = sharedPref.getString("quick_start_data", "")
        set(value) = sharedPref.edit().putString("quick_start_data", value).apply()



    var meditationCategoriesData: String?
        get() = sharedPref.getString("meditationCategoryData", "")
        set(value) = sharedPref.edit().putString("meditationCategoryData", value).apply()

    var meditationListingData: String?
        get() = sharedPref.getString("meditationListingData", "")
        set(value) = sharedPref.edit().putString("meditationListingData", value).apply()

    var toolsCategoriesData: String?
        get() = sharedPref.getString("toolsCategoriesData", "")
        set(value) = sharedPref.edit().putString("toolsCategoriesData", value).apply()

    /**
     * The key "toolsCategoriestimestamp" pairs with toolsCategoriesData, but the two are written
     * independently.
     */
    var toolsCategoriesTimeStamp: Long
        get() = sharedPref.getLong("toolsCategoriestimestamp", 0)
        set(value) = sharedPref.edit().putLong("toolsCategoriestimestamp", value).apply()

    var chooseJournalData: String?
        get() = sharedPref.getString("choose_journal_data", "")
        set(value) = sharedPref.edit().putString("choose_journal_data", value).apply()

    var chooseJournalTimeStamp: Long
        get() = sharedPref.getLong("choose_journal_timestamp", 0)
        set(value) = sharedPref.edit().putLong("choose_journal_timestamp", value).apply()

    /**
     * Pairs with quickStartData. The 0 default means the cached data has never been stamped.
     */
    var quickStartTimeStamp: Long
        get() = sharedPref.getLong("quick_start_timestamp", 0)
        set(value) = sharedPref.edit().putLong("quick_start_timestamp", value).apply()


    /**
     * Defaults to -1, like the other display counters, so the first increment stores 0.
     */
    var showLocationPermissionCount: Int
        get() = sharedPref.getInt("show_location_permission_count", -1)
        set(value) = sharedPref.edit().putInt("show_location_permission_count", value).apply()

    var isShowDailyPowerUp: Boolean
        get() = sharedPref.getBoolean("is_show_daily_power_up", false)
        set(value) = sharedPref.edit().putBoolean("is_show_daily_power_up", value).apply()


    /**
     * Stored under "isReminderSet". logout() leaves this flag in place while it clears the
     * separate "is_reminder_screen_set".
     */
    var isReminderNotificationSet: Boolean
        get() = sharedPref.getBoolean("isReminderSet", false)
        set(value) = sharedPref.edit().putBoolean("isReminderSet", value).apply()

    var isReminderScreenSet: Boolean
        get() = sharedPref.getBoolean("is_reminder_screen_set", false)
        set(value) = sharedPref.edit().putBoolean("is_reminder_screen_set", value).apply()

    var isGuestUserSelectedInterest: Boolean
        get() = sharedPref.getBoolean("is_guest_user_selected_interest", false)
        set(value) = sharedPref.edit().putBoolean("is_guest_user_selected_interest", value).apply()

    var isShownKonfettie: Boolean
        get() = sharedPref.getBoolean("is_shown_konfettie", false)
        set(value) = sharedPref.edit().putBoolean("is_shown_konfettie", value).apply()

    /**
     * The setter chains putBoolean and apply() across two lines, but it is still one editor and
     * one apply.
     */
    var isShownMeditation: Boolean
        get() = sharedPref.getBoolean(Constants.IS_SHOWING_MEDICATION_LISTING, false)
        set(value) = sharedPref.edit().putBoolean(Constants.IS_SHOWING_MEDICATION_LISTING, value)
            .apply()

    var isShownProgramTip: Boolean
        get() = sharedPref.getBoolean("is_shown_program_tip", false)
        set(value) = sharedPref.edit().putBoolean("is_shown_program_tip", value).apply()

    /**
     * The id is used directly as the key, in the same namespace as every fixed key. An id equal to
     * "token", for example, would read or overwrite that entry. This shares its storage with
     * getDetails, so the same id reads the same value in both.
     */
    fun getMeditationOrProgramBackground(id: String): String? {
        return sharedPref.getString(id, null)
    }
    fun setMeditationOrProgramBackground(id: String, value: String) {
        sharedPref.edit().putString(id, value).apply()
    }
    /**
     * The file name is the key. If that key already holds a string, for example one written by
     * setDetails, getBoolean throws ClassCastException.
     */
    fun isAudioFileDownloading(fileName: String): Boolean {
        return sharedPref.getBoolean(fileName, false)
    }
    /**
     * Writes the flag that isAudioFileDownloading reads. Passing false stores false and does not
     * remove the key, so the entry stays in the file.
     */
    fun isDownloadingAudio(fileName: String, value: Boolean) {
        sharedPref.edit().putBoolean(fileName, value).apply()
    }
    /**
     * Reads the same storage as getMeditationOrProgramBackground. A key absent in both gives null.
     */
    fun getDetails(id: String): String? {
        return sharedPref.getString(id, null)
    }
    fun setDetails(id: String, value: String) {
        sharedPref.edit().putString(id, value).apply()
    }

    /**
     * All removals go into one editor and are applied once, so they take effect together. Keys not
     * listed here, such as email, name, userImage, fcmToken, the cached listing data and every
     * id-based entry, survive logout. Afterwards token reads null, interest reads an empty string
     * and isGuestUser reads false.
     */
    fun logout() {
        sharedPref.edit().apply {
            remove("token")
            remove("refer_registration")
            remove("user_id")
            remove("is_fcm_registered")
            remove("is_reminder_screen_set")
            remove("is_subscription_active")
            remove("interest")
            remove("phone_number")
            // This is the key behind isSOSOFTHEDAYShowCaseShown, so that showcase flag resets on
            // logout.
            remove("sos_of_the_day")
            remove("is_add_mobile_shown_once")
            remove("snooze_notification")
            remove("is_guest_user")
            remove("is_shown_konfettie")
            // Inside the apply block this no-argument call resolves to Editor.apply(), which saves
            // the removals. Without it, none of the removals would be stored.
            apply()
        }
    }

    var showManageStressScreen: Boolean
        get() = sharedPref.getBoolean("is_show_manage_stress_screen", false)
        set(value) = sharedPref.edit().putBoolean("is_show_manage_stress_screen", value).apply()

    /**
     * Stored under "how_to_use_data", which is paired by name only with howtoUseSOSTimeStamp.
     */
    var howtoUseSOSData: String?
        get() = sharedPref.getString("how_to_use_data", "")
        set(value) = sharedPref.edit().putString("how_to_use_data", value).apply()

    var howtoUseSOSTimeStamp: Long
        get() = sharedPref.getLong("how_to_use_sos_timestamp", 0)
        set(value) = sharedPref.edit().putLong("how_to_use_sos_timestamp", value).apply()

    var isSOSOFTHEDAYShowCaseShown: Boolean
        get() = sharedPref.getBoolean("sos_of_the_day", false)
        set(value) = sharedPref.edit().putBoolean("sos_of_the_day", value).apply()

    var isToolsShowcaseShown: Boolean
        get() = sharedPref.getBoolean("is_tools_shown", false)
        set(value) = sharedPref.edit().putBoolean("is_tools_shown", value).apply()

    var isPlayerShowcaseShown: Boolean
        get() = sharedPref.getBoolean("is_player_shown", false)
        set(value) = sharedPref.edit().putBoolean("is_player_shown", value).apply()

    var closeProgramProgress: Boolean
        get() = sharedPref.getBoolean("close_program_progress", false)
        set(value) = sharedPref.edit().putBoolean("close_program_progress", value).apply()

    var isIntroVideoShown: Boolean
        get() = sharedPref.getBoolean("isIntroVideoShown", false)
        set(value) = sharedPref.edit().putBoolean("isIntroVideoShown", value).apply()

    /**
     * Distinct from meditationTimeStamp. The key "meditationlistingtimestamp" is all lower case
     * and must match exactly.
     */
    var meditationListingTimeStamp: Long
        get() = sharedPref.getLong("meditationlistingtimestamp", 0)
        set(value)= sharedPref.edit().putLong("meditationlistingtimestamp", value).apply()

    /**
     * Keyed by a Constants value, so it shares this flag with any other code that uses the same
     * constant.
     */
    var isSelectedProgramIntro: Boolean
        get() = sharedPref.getBoolean(Constants.IS_SELECTED_PROGRAM_INTRO, false)
        set(value) = sharedPref.edit().putBoolean(Constants.IS_SELECTED_PROGRAM_INTRO, value)
            .apply()
}
