package app.favorite.inject;

import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.view.favorite.FavoriteActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only the database helper is injected into the favorites activity.
 */
public final class FavoriteActivityInjector implements MembersInjector<FavoriteActivity> {
  public static void injectDatabase(FavoriteActivity instance, DBHelper database) {
    instance.dbHelper = database;
  }

  private final Provider<DBHelper> databaseProvider;

  public FavoriteActivityInjector(
    Provider<DBHelper> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    injectDatabase(instance, databaseProvider.get());
  }
}
