package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Formats chat message times (milliseconds since the epoch) in the device's time zone.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * True when both times fall on the same calendar day.
     */
    public static boolean isSameDay(long millisFirst, long millisSecond) {
        // Calendar.getInstance uses the device's default time zone, so the same pair of times can
        // compare differently elsewhere.
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(millisFirst);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(millisSecond);
        // The year is checked as well, since day of year alone would match the same date in
        // different years.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The day header above a day's messages, e.g. "March 5, 2024".
     */
    public static String formatDateLabel(long timeInMillis) {
        // A new format is made per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(timeInMillis);
    }

    /**
     * The time beside a message, e.g. "9:05 am" (callers upper-case it).
     */
    public static String formatTimeLabel(long timeInMillis) {
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(timeInMillis);
    }
}
