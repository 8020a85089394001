/*
 * Assigns three fields of a PlayerMainActivity, one static method each: its MySharedPref, its
 * ProgramPresenterImpl presenter and its DBHelper, with no checks and no required order between
 * the calls.
 */
package app.meditation.ui;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.view.player.PlayerMainActivity;

public final class PlayerMainInjector {
  public static void injectPref(PlayerMainActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }

  public static void inject(PlayerMainActivity instance, ProgramPresenterImpl presenter) {
    instance.presenter = presenter;

  }

  public static void injectDb(PlayerMainActivity instance, DBHelper dbHelper) {
    instance.dbHelper = dbHelper;

  }
}
