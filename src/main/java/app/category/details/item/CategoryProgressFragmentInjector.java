/*
 * Hands a MySharedPref to a ProgressCategoryFragment through its setPrefs method rather than a
 * field.
 */
package app.category.details.item;

import co.prirovex.mobile.data.MySharedPref;

public final class CategoryProgressFragmentInjector {
  public static void inject(ProgressCategoryFragment instance, MySharedPref prefs) {
    instance.setPrefs(prefs);

  }
}
