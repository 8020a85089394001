package app.injection.intro;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter and preferences fields on IntroActivity; the two calls are independent, so
 * their order does not matter.
 */
public final class IntroActivityMembersInjector implements MembersInjector<IntroActivity> {

  /**
   * The IntroActivity presenter field takes a HomePresenterImpl, whatever the activity name
   * suggests.
   */
  public static void injectProvider(IntroActivity instance, HomePresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(IntroActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }

  private final Provider<HomePresenterImpl> providerProvider;

  private final Provider<MySharedPref> preferencesProvider;

  public IntroActivityMembersInjector(
    Provider<HomePresenterImpl> providerProvider,
    Provider<MySharedPref> preferencesProvider) {
    this.providerProvider = providerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    injectProvider(instance, providerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
