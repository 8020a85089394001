package app.favorite.lists.inject;

import co.prirovex.mobile.data.MySharedPref;
import dagger.MembersInjector;

/**
 * The programs favorites fragment receives only preferences, in mySharedPref.
 */
public final class FavoriteListInjector implements MembersInjector<FavoriteProgramsFragment> {
  public static void injectPrefs(FavoriteProgramsFragment instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }
}
