package app.quickstart.home.view;

import co.prirovex.mobile.data.MySharedPref;

/**
 * Sets the shared preferences field on a quick start fragment instance.
 */
public final class QuickStartFragmentInjector {
  /**
   * Assigns the field directly, so it must be visible from this package. No null check is made.
   */
  public static void injectSharedPref(QuickStartFragment instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }
}
