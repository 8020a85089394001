package app.favorite.entries.inject;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies preferences, database and utility as three unrelated field writes that may run in any
 * order.
 */
public final class FavoriteEntryInjector implements MembersInjector<FavoriteDownloadFragment> {
  public static void injectPrefs(FavoriteDownloadFragment instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  /**
   * The same DBHelper type as the registration and favorites activities goes into dbHelper.
   */
  public static void injectDatabase(FavoriteDownloadFragment instance, DBHelper database) {
    instance.dbHelper = database;
  }

  public static void injectSession(FavoriteDownloadFragment instance, AppUtility session) {
    instance.utility = session;
  }

  private final Provider<MySharedPref> prefsProvider;

  private final Provider<DBHelper> databaseProvider;

  private final Provider<AppUtility> sessionProvider;

  public FavoriteEntryInjector(
    Provider<MySharedPref> prefsProvider,
    Provider<DBHelper> databaseProvider,
    Provider<AppUtility> sessionProvider) {
    this.prefsProvider = prefsProvider;
    this.databaseProvider = databaseProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(FavoriteDownloadFragment instance) {
    injectPrefs(instance, prefsProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectSession(instance, sessionProvider.get());
  }
}
