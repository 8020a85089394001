package app.reminder;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.reminder.ReminderActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes each dependency straight into a field of an existing activity, so those fields must stay
 * non-private and keep their names.
 */
public final class ReminderActivityInjector implements MembersInjector<ReminderActivity> {
  public static void injectPrefs(ReminderActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  public static void injectData(ReminderActivity instance, ReminderPresenterImpl data) {
    instance.presenter = data;
  }

  public static void injectSession(ReminderActivity instance, AppUtility session) {
    instance.utility = session;
  }

  private final Provider<MySharedPref> prefsProvider;

  private final Provider<ReminderPresenterImpl> dataProvider;

  private final Provider<AppUtility> sessionProvider;

  public ReminderActivityInjector(
    Provider<MySharedPref> prefsProvider,
    Provider<ReminderPresenterImpl> dataProvider,
    Provider<AppUtility> sessionProvider) {
    this.prefsProvider = prefsProvider;
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(ReminderActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectData(instance, dataProvider.get());
    injectSession(instance, sessionProvider.get());
  }
}
