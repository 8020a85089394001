package app.category.details.item;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressActivityInjector implements MembersInjector<CategoryItemFragment> {
  /**
   * The fragment shares this package, so the field may be package-private but not private.
   */
  public static void inject(CategoryItemFragment instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }

  private final Provider<MySharedPref> mySharedPrefProvider;

  public ProgressActivityInjector(
    Provider<MySharedPref> mySharedPrefProvider) {
    this.mySharedPrefProvider = mySharedPrefProvider;
  }

  @Override
  public void injectMembers(CategoryItemFragment instance) {
    inject(instance, mySharedPrefProvider.get());
  }
}
