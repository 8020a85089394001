package app.injection.introvideo;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.intro_video.IntroVideoActivity;

import dagger.MembersInjector;

/**
 * Assigns the injected shared preferences to the intro video activity's field.
 */
public final class IntroVideoActivityInjector implements MembersInjector<IntroVideoActivity> {
  public static void injectSharedPref(
      IntroVideoActivity instance,
      MySharedPref sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
