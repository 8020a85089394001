package app.category.details;

import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryProgramListingInjector implements MembersInjector<CategoryProgramListingActivity> {
  /**
   * Stores the presenter straight into the field, so that field must stay public.
   */
  public static void inject(CategoryProgramListingActivity instance, CategoryPresenter presenter) {
    instance.presenter = presenter;

  }

  private final Provider<CategoryPresenter> presenterProvider;

  public CategoryProgramListingInjector(
    Provider<CategoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CategoryProgramListingActivity instance) {
    inject(instance, presenterProvider.get());
  }
}
