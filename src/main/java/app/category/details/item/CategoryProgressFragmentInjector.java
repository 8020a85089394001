package app.category.details.item;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryProgressFragmentInjector implements MembersInjector<ProgressCategoryFragment> {
  /**
   * The fragment is in this package, so the field may be package-private but not private.
   */
  public static void inject(ProgressCategoryFragment instance, MySharedPref prefs) {
    instance.setPrefs(prefs);

  }

  private final Provider<MySharedPref> prefsProvider;

  public CategoryProgressFragmentInjector(
    Provider<MySharedPref> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ProgressCategoryFragment instance) {
    inject(instance, prefsProvider.get());
  }
}
