/*
 * Sets a RegistrationActivity's presenter, database helper and preferences fields through three
 * independent static setters.
 */
package app.auth.signup;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.view.sign_up.RegistrationActivity;

public final class RegistrationActivityInjector {
  public static void injectData(RegistrationActivity instance, SignUpPresenterImpl data) {
    instance.presenter = data;
  }

  /**
   * Touches only dbHelper, so call order among the setters does not matter; repeat calls
   * overwrite.
   */
  public static void injectDatabase(RegistrationActivity instance, DBHelper database) {
    instance.dbHelper = database;
  }

  public static void injectPrefs(RegistrationActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }
}
