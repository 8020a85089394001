/*
 * Puts a ProgramPresenter and an AppUtility into a CategoryProgressActivity's presenter and
 * utility fields, one static method per field, in any order.
 */
package app.program.presenter;

import app.util.AppUtility;

import co.prirovex.mobile.view.category_progress.CategoryProgressActivity;

public final class CategoryProgressInjector {
  public static void inject(CategoryProgressActivity instance, ProgramPresenter presenter) {
    instance.presenter = presenter;

  }

  public static void injectData(CategoryProgressActivity instance, AppUtility utility) {
    instance.utility = utility;

  }
}
