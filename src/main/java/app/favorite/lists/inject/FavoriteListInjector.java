/*
 * Assigns the given MySharedPref to a FavoriteProgramsFragment's mySharedPref field, replacing any
 * earlier value.
 */
package app.favorite.lists.inject;

import co.prirovex.mobile.data.MySharedPref;

public final class FavoriteListInjector {
  public static void injectPrefs(FavoriteProgramsFragment instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }
}
