package app.injection.provider;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Same shape for WelcomeFragment; the method named injectSource writes the presenter field, so the
 * method name and field name differ.
 */
public final class ProviderMembersInjector implements MembersInjector<WelcomeFragment> {

  /**
   * Calling it again replaces the presenter that was set before; nothing here keeps the first one.
   */
  public static void injectSource(WelcomeFragment instance, WelcomePresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(WelcomeFragment instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }

  private final Provider<WelcomePresenterImpl> sourceProvider;

  private final Provider<MySharedPref> preferencesProvider;

  public ProviderMembersInjector(
    Provider<WelcomePresenterImpl> sourceProvider,
    Provider<MySharedPref> preferencesProvider) {
    this.sourceProvider = sourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    injectSource(instance, sourceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
