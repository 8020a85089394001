package app.injection.awards;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.awards.AwardsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the shared preferences field on an awards activity instance.
 */
public final class AwardsActivityInjector implements MembersInjector<AwardsActivity> {
  public static void injectSharedPref(
      AwardsActivity instance,
      MySharedPref sharedPref) {
    instance.mySharedPref = sharedPref;
  }

  private final Provider<MySharedPref> sharedPrefProvider;

  public AwardsActivityInjector(
    Provider<MySharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(AwardsActivity instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }
}
