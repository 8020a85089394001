/*
 * Fills four fields of the home screen activity: two preference fields, the database helper and
 * the SOS presenter, each by direct assignment.
 */
package app.injection.home;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.view.home.HomeScreenActivity;

public final class HomeScreenActivityInjector {

    public static void injectPreferences(HomeScreenActivity instance, MySharedPref value) {
        instance.preferences = value;
    }

    /**
     * Takes the same type as injectPreferences but writes a separate field, so both calls are
     * needed to set both.
     */
    public static void injectSettings(HomeScreenActivity instance, MySharedPref value) {
        instance.settings = value;
    }

    public static void injectDbHelper(HomeScreenActivity instance, DBHelper value) {
        instance.dbHelper = value;
    }

    public static void injectPresenter(HomeScreenActivity instance, SosPresenter value) {
        instance.presenter = value;
    }
}
