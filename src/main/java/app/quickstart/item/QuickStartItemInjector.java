/*
 * Writes the given MySharedPref into a QuickStartItemFragment's mySharedPref field by plain
 * assignment.
 */
package app.quickstart.item;

import co.prirovex.mobile.data.MySharedPref;

public final class QuickStartItemInjector {
  public static void inject(QuickStartItemFragment instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }
}
