package app.category.details.item;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

public final class ProgressActivityInjector implements MembersInjector<CategoryItemFragment> {
  /**
   * The fragment shares this package, so the field may be package-private but not private.
   */
  public static void inject(CategoryItemFragment instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }
}
