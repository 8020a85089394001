package app.favorite.inject;

import co.prirovex.mobile.data.MySharedPref;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The favourites fragment stores preferences in sharedPref and also gets a FavouritePresenter.
 */
public final class FavoriteItemInjector implements MembersInjector<FavouritesFragment> {
  public static void injectPrefs(FavouritesFragment instance, MySharedPref prefs) {
    instance.sharedPref = prefs;
  }

  public static void injectOptions(FavouritesFragment instance, FavouritePresenter options) {
    instance.presenter = options;
  }

  private final Provider<MySharedPref> prefsProvider;

  private final Provider<FavouritePresenter> optionsProvider;

  public FavoriteItemInjector(
    Provider<MySharedPref> prefsProvider,
    Provider<FavouritePresenter> optionsProvider) {
    this.prefsProvider = prefsProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    injectPrefs(instance, prefsProvider.get());
    injectOptions(instance, optionsProvider.get());
  }
}
