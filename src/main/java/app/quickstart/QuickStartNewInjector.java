/*
 * Sets a QuickStartNewActivity's QuickStartPresenter2 presenter and its MySharedPref in two
 * independent static methods, each writing one field with no checks.
 */
package app.quickstart;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.quick_start.QuickStartNewActivity;

public final class QuickStartNewInjector {
  public static void inject(QuickStartNewActivity instance, QuickStartPresenter2 presenter) {
    instance.presenter = presenter;

  }

  public static void injectPref(QuickStartNewActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }
}
