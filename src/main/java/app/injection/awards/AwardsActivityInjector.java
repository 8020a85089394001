package app.injection.awards;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.awards.AwardsActivity;

import dagger.MembersInjector;

/**
 * Sets the shared preferences field on an awards activity instance.
 */
public final class AwardsActivityInjector implements MembersInjector<AwardsActivity> {
  public static void injectSharedPref(
      AwardsActivity instance,
      MySharedPref sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
