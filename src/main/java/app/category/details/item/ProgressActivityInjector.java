/*
 * Writes the given MySharedPref directly into the mySharedPref field of a CategoryItemFragment.
 */
package app.category.details.item;

import co.prirovex.mobile.data.MySharedPref;

public final class ProgressActivityInjector {
  public static void inject(CategoryItemFragment instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }
}
