package app.category.details.item;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

public final class CategoryProgressFragmentInjector implements MembersInjector<ProgressCategoryFragment> {
  /**
   * The fragment is in this package, so the field may be package-private but not private.
   */
  public static void inject(ProgressCategoryFragment instance, MySharedPref prefs) {
    instance.prefs = prefs;

  }
}
