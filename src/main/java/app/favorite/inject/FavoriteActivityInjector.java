/*
 * Sets a FavoriteActivity's dbHelper field to the given DBHelper, overwriting whatever it held
 * before.
 */
package app.favorite.inject;

import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.view.favorite.FavoriteActivity;

public final class FavoriteActivityInjector {
  public static void injectDatabase(FavoriteActivity instance, DBHelper database) {
    instance.dbHelper = database;
  }
}
