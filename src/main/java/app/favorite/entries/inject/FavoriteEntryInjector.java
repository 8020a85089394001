/*
 * Gives a FavoriteDownloadFragment three collaborators, preferences, a DBHelper and an AppUtility,
 * each assigned by its own static method.
 */
package app.favorite.entries.inject;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;

public final class FavoriteEntryInjector {
  public static void injectPrefs(FavoriteDownloadFragment instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  public static void injectDatabase(FavoriteDownloadFragment instance, DBHelper database) {
    instance.dbHelper = database;
  }

  /**
   * Writes the utility field only; calling it again replaces the earlier AppUtility.
   */
  public static void injectSession(FavoriteDownloadFragment instance, AppUtility session) {
    instance.utility = session;
  }
}
