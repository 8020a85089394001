/*
 * Sets a FavouritesFragment's preferences and presenter; the preferences land in a field named
 * sharedPref, not mySharedPref.
 */
package app.favorite.inject;

import co.prirovex.mobile.data.MySharedPref;

public final class FavoriteItemInjector {
  public static void injectPrefs(FavouritesFragment instance, MySharedPref prefs) {
    instance.sharedPref = prefs;
  }

  public static void injectOptions(FavouritesFragment instance, FavouritePresenter options) {
    instance.presenter = options;
  }
}
