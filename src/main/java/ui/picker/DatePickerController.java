/*
 * Declares what a date picker controller must supply: the allowed year and date range, per-day
 * range and disabled checks, locale, time zone, theme and layout options, and callbacks for
 * selection and dismissal.
 */
package ui.picker;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public interface DatePickerController {

    int getMaxYear();

    void setFirstDayOfWeek(int firstDayOfWeek);

    /**
     * Takes the same year, month and day triple that isOutOfRange and isDisabledDay accept.
     */
    void onDaySelected(int year, int month, int day);

    void onDismiss();

    int getMinYear();

    Calendar getSelectedDay();

    TimeZone getTimeZone();

    DatePickerDialog.ScrollOrientation getScrollOrientation();

    Calendar getMinDate();

    DatePickerDialog.Version getVersion();

    boolean isOutOfRange(int year, int month, int day);

    int getMonthCount();

    DayPickerView.DayPickerAdapter getAccessibilityController();

    int getFirstDayOfWeek();

    void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener onDateChangedListener);

    boolean isDisabledDay(int year, int month, int day);

    boolean isThemeDark();

    Locale getLocale();

}
