/*
 * Two static setters fill a BackgroundVideoActivity's presenter and mySharedPref fields; they are
 * independent, so either order works, and a null argument is stored as is.
 */
package app.injection.background;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.background_image.BackgroundVideoActivity;

public final class BackgroundVideoActivityInjector {
  public static void injectPresenter(
      BackgroundVideoActivity instance,
      ScenePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPref(
      BackgroundVideoActivity instance,
      MySharedPref sharedPref) {
    instance.mySharedPref = sharedPref;
  }
}
