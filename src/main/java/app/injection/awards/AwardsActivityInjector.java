/*
 * Sets the mySharedPref field of an AwardsActivity to the MySharedPref passed in; nothing else is
 * touched or checked.
 */
package app.injection.awards;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.awards.AwardsActivity;

public final class AwardsActivityInjector {
  public static void injectSharedPref(
      AwardsActivity instance,
      MySharedPref sharedPref) {
    instance.mySharedPref = sharedPref;
  }
}
