package app.aboutus;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for AboutUsFragment: each static method sets one field on an already-built
 * instance and does nothing else, so it neither checks for null nor overwrites only when unset.
 */
public final class DataMembersInjector implements MembersInjector<AboutUsFragment> {

  public static void injectProvider(AboutUsFragment instance, AboutUsPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(AboutUsFragment instance, MySharedPref preferences) {
    instance.preferences = preferences;
  }

  private final Provider<AboutUsPresenterImpl> providerProvider;

  private final Provider<MySharedPref> preferencesProvider;

  public DataMembersInjector(
    Provider<AboutUsPresenterImpl> providerProvider,
    Provider<MySharedPref> preferencesProvider) {
    this.providerProvider = providerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(AboutUsFragment instance) {
    injectProvider(instance, providerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
