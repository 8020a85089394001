package app.quickstart.item;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickStartItemInjector implements MembersInjector<QuickStartItemFragment> {
  /**
   * The fragment shares this package, so the field may be package-private but not private.
   */
  public static void inject(QuickStartItemFragment instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }

  private final Provider<MySharedPref> mySharedPrefProvider;

  public QuickStartItemInjector(
    Provider<MySharedPref> mySharedPrefProvider) {
    this.mySharedPrefProvider = mySharedPrefProvider;
  }

  @Override
  public void injectMembers(QuickStartItemFragment instance) {
    inject(instance, mySharedPrefProvider.get());
  }
}
