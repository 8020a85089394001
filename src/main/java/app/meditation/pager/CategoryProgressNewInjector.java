/*
 * Fills three fields of a CategoryProgressNewActivity, one per static method: the
 * ProgramPresenter, the AppUtility and the MySharedPref. The methods are independent, so they can
 * run in any order, and each one simply overwrites its field.
 */
package app.meditation.pager;

import app.program.presenter.ProgramPresenter;
import app.util.AppUtility;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity;

public final class CategoryProgressNewInjector {
  public static void inject(CategoryProgressNewActivity instance, ProgramPresenter presenter) {
    instance.presenter = presenter;

  }

  public static void injectData(CategoryProgressNewActivity instance, AppUtility utility) {
    instance.utility = utility;

  }

  public static void injectPref(CategoryProgressNewActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }
}
