/*
 * Assigns the given CategoryPresenter straight to a CategoryProgramListingActivity's presenter
 * field, replacing any earlier value.
 */
package app.category.details;

import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity;

public final class CategoryProgramListingInjector {
  public static void inject(CategoryProgramListingActivity instance, CategoryPresenter presenter) {
    instance.presenter = presenter;

  }
}
