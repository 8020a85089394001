/*
 * Sets a QuickStartActivity's presenter to a QuickStartPresenter2 and its mySharedPref to the
 * given MySharedPref, each through its own static method.
 */
package app.quickstart;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.quick_start.QuickStartActivity;

public final class QuickStartInjector {
  public static void inject(QuickStartActivity instance, QuickStartPresenter2 presenter) {
    instance.presenter = presenter;

  }

  public static void injectPref(QuickStartActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }
}
