/*
 * Two independent setters give a DownloadActivity its MySharedPref and AppUtility fields.
 */
package app.download.inject;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.download.DownloadActivity;

public final class DownloadActivityInjector {
  public static void injectPrefs(DownloadActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  /**
   * Independent of injectPrefs, so either may run first.
   */
  public static void injectSession(DownloadActivity instance, AppUtility session) {
    instance.utility = session;
  }
}
