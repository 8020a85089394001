package co.prirovex.mobile.data

/**
 * Keys shared between screens: intent extras, and the names MySharedPref stores some flags under.
 */
object Constants {
    // Preference keys (MySharedPref)
    const val COMING_FROM_NOTIFICATION = "coming_from_notification"
    /**
     * These strings are stored keys. Renaming one loses values saved under the old name.
     */
    const val IS_SHOWING_MEDICATION_LISTING = "is_showing_medication_listing"
    const val IS_SELECTED_PROGRAM_INTRO = "is_selected_program_intro"

    // Intent extras, as the screens that start these put them
    const val COMING_FROM = "coming_from"
    /**
     * Sender and receiver of an intent must use the same key.
     */
    const val ID = "id"
    const val TITLE = "title"
}
