/*
 * Three static setters fill a LoginActivity's dbHelper3, mySharedPref and presenter fields, each
 * writing one field and nothing else.
 */
package app.injection.login;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.view.login.LoginActivity;

public final class LoginActivityInjector {
  public static void injectDbHelper3(
      LoginActivity instance,
      DBHelper dbHelper3) {
    instance.dbHelper3 = dbHelper3;
  }

  public static void injectMySharedPref(
      LoginActivity instance,
      MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }

  /**
   * The method named for a delegate stores a LoginPresenter in the presenter field.
   */
  public static void injectDelegate(
      LoginActivity instance,
      LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
