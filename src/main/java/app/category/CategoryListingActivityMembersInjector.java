/*
 * Static setters that place a CategoryPresenter and a MySharedPref directly into a
 * CategoryListingActivity's fields; each call overwrites whatever value the field held.
 */
package app.category;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.category_listing.CategoryListingActivity;

public final class CategoryListingActivityMembersInjector {
  public static void inject(CategoryListingActivity instance, CategoryPresenter presenter) {
    instance.presenter = presenter;

  }

  public static void injectPref(CategoryListingActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }
}
