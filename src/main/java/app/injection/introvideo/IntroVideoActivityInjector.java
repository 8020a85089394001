package app.injection.introvideo;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.intro_video.IntroVideoActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the injected shared preferences to the intro video activity's field.
 */
public final class IntroVideoActivityInjector implements MembersInjector<IntroVideoActivity> {
  public static void injectSharedPref(
      IntroVideoActivity instance,
      MySharedPref sharedPref) {
    instance.mySharedPref = sharedPref;
  }

  private final Provider<MySharedPref> sharedPrefProvider;

  public IntroVideoActivityInjector(
    Provider<MySharedPref> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(IntroVideoActivity instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }
}
