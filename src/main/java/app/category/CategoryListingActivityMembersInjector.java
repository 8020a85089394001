package app.category;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.category_listing.CategoryListingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryListingActivityMembersInjector implements MembersInjector<CategoryListingActivity> {
  /**
   * Each method sets one field and stores whatever it is given, null included.
   */
  public static void inject(CategoryListingActivity instance, CategoryPresenter presenter) {
    instance.presenter = presenter;

  }

  /**
   * The field must stay public; the activity sits in another package.
   */
  public static void injectPref(CategoryListingActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }

  private final Provider<CategoryPresenter> presenterProvider;

  private final Provider<MySharedPref> prefProvider;

  public CategoryListingActivityMembersInjector(
    Provider<CategoryPresenter> presenterProvider,
    Provider<MySharedPref> prefProvider) {
    this.presenterProvider = presenterProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public void injectMembers(CategoryListingActivity instance) {
    inject(instance, presenterProvider.get());
    injectPref(instance, prefProvider.get());
  }
}
