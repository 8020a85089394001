package app.favorite.lists.inject;

import co.prirovex.mobile.data.MySharedPref;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The programs favorites fragment receives only preferences, in mySharedPref.
 */
public final class FavoriteListInjector implements MembersInjector<FavoriteProgramsFragment> {
  public static void injectPrefs(FavoriteProgramsFragment instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  private final Provider<MySharedPref> prefsProvider;

  public FavoriteListInjector(
    Provider<MySharedPref> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(FavoriteProgramsFragment instance) {
    injectPrefs(instance, prefsProvider.get());
  }
}
