package app.favorite.meditation;

import co.prirovex.mobile.data.MySharedPref;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The meditation favorites fragment receives only preferences.
 */
public final class FavoriteSectionInjector implements MembersInjector<FavoriteMeditationFragment> {
  public static void injectPrefs(FavoriteMeditationFragment instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  private final Provider<MySharedPref> prefsProvider;

  public FavoriteSectionInjector(
    Provider<MySharedPref> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(FavoriteMeditationFragment instance) {
    injectPrefs(instance, prefsProvider.get());
  }
}
