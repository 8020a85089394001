package app.download.inject;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.download.DownloadActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies preferences and the utility object; the activity gets no presenter through this class.
 */
public final class DownloadActivityInjector implements MembersInjector<DownloadActivity> {
  public static void injectPrefs(DownloadActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  public static void injectSession(DownloadActivity instance, AppUtility session) {
    instance.utility = session;
  }

  private final Provider<MySharedPref> prefsProvider;

  private final Provider<AppUtility> sessionProvider;

  public DownloadActivityInjector(
    Provider<MySharedPref> prefsProvider,
    Provider<AppUtility> sessionProvider) {
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(DownloadActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectSession(instance, sessionProvider.get());
  }
}
