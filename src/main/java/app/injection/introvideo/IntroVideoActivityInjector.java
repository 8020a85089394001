/*
 * Stores the given MySharedPref in an IntroVideoActivity's mySharedPref field, replacing any
 * earlier value without checks.
 */
package app.injection.introvideo;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.intro_video.IntroVideoActivity;

public final class IntroVideoActivityInjector {
  public static void injectSharedPref(
      IntroVideoActivity instance,
      MySharedPref sharedPref) {
    instance.mySharedPref = sharedPref;
  }
}
