/*
 * Gives a LoginChooseActivity its LoginPresenter and MySharedPref via two static setters; the
 * presenter goes in through injectDelegate and the preference object into sharedPref.
 */
package app.injection.login;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.login.LoginChooseActivity;

public final class LoginChooseActivityInjector {
  public static void injectDelegate(
      LoginChooseActivity instance,
      LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPref(
      LoginChooseActivity instance,
      MySharedPref sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
