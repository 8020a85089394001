/*
 * Stores a MySharedPref in a FavoriteMeditationFragment's mySharedPref field; null is stored
 * unchecked.
 */
package app.favorite.meditation;

import co.prirovex.mobile.data.MySharedPref;

public final class FavoriteSectionInjector {
  public static void injectPrefs(FavoriteMeditationFragment instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }
}
