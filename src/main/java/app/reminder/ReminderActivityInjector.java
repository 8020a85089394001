/*
 * Equips a ReminderActivity with preferences, a ReminderPresenterImpl and an AppUtility, one
 * static setter per field.
 */
package app.reminder;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.reminder.ReminderActivity;

public final class ReminderActivityInjector {
  public static void injectPrefs(ReminderActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  /**
   * Only the presenter field changes; the other setters can run before or after this one.
   */
  public static void injectData(ReminderActivity instance, ReminderPresenterImpl data) {
    instance.presenter = data;
  }

  public static void injectSession(ReminderActivity instance, AppUtility session) {
    instance.utility = session;
  }
}
