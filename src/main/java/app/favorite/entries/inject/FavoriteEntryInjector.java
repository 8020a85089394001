package app.favorite.entries.inject;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import dagger.MembersInjector;

/**
 * Supplies preferences, database and utility as three unrelated field writes that may run in any
 * order.
 */
public final class FavoriteEntryInjector implements MembersInjector<FavouriteDownloadFragment> {
  public static void injectPrefs(FavouriteDownloadFragment instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  /**
   * The same DBHelper type as the registration and favorites activities goes into dbHelper.
   */
  public static void injectDatabase(FavouriteDownloadFragment instance, DBHelper database) {
    instance.dbHelper = database;
  }

  public static void injectSession(FavouriteDownloadFragment instance, AppUtility session) {
    instance.utility = session;
  }
}
