package app.quickstart.home.view;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the shared preferences field on a quick start fragment instance.
 */
public final class QuickStartFragmentInjector implements MembersInjector<QuickStartFragment> {
  public static void injectSharedPref(QuickStartFragment instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }

  private final Provider<MySharedPref> sharedPrefProvider;

  public QuickStartFragmentInjector(
    Provider<MySharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(QuickStartFragment instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }
}
