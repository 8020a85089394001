package app.program.presenter;

import app.util.AppUtility;

import co.prirovex.mobile.view.category_progress.CategoryProgressActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryProgressInjector implements MembersInjector<CategoryProgressActivity> {
  /**
   * Both methods write fields directly, so those fields must stay public.
   */
  public static void inject(CategoryProgressActivity instance, ProgramPresenter presenter) {
    instance.presenter = presenter;

  }

  /**
   * The value is stored as given, without checks.
   */
  public static void injectData(CategoryProgressActivity instance, AppUtility utility) {
    instance.utility = utility;

  }

  private final Provider<ProgramPresenter> presenterProvider;

  private final Provider<AppUtility> dataProvider;

  public CategoryProgressInjector(
    Provider<ProgramPresenter> presenterProvider,
    Provider<AppUtility> dataProvider) {
    this.presenterProvider = presenterProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(CategoryProgressActivity instance) {
    inject(instance, presenterProvider.get());
    injectData(instance, dataProvider.get());
  }
}
