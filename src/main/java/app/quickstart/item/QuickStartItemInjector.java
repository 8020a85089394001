package app.quickstart.item;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

public final class QuickStartItemInjector implements MembersInjector<QuickStartItemFragment> {
  /**
   * The fragment shares this package, so the field may be package-private but not private.
   */
  public static void inject(QuickStartItemFragment instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }
}
