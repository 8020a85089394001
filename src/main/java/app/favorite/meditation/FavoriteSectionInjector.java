package app.favorite.meditation;

import co.prirovex.mobile.data.MySharedPref;
import dagger.MembersInjector;

/**
 * The meditation favorites fragment receives only preferences.
 */
public final class FavoriteSectionInjector implements MembersInjector<FavoriteMeditationFragment> {
  public static void injectPrefs(FavoriteMeditationFragment instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }
}
