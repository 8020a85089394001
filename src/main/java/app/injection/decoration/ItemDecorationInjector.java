/*
 * Sets the shared preferences, auth presenter and database helper on a sign-in fragment, writing
 * each argument directly into its field.
 */
package app.injection.decoration;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;

public final class ItemDecorationInjector {

    public static void injectSharedPref(SignInFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    public static void injectPresenter(SignInFragment instance, AuthPresenterImpl value) {
        instance.presenter = value;
    }

    /**
     * Passing null is accepted and simply clears the field.
     */
    public static void injectDbHelper(SignInFragment instance, DBHelper value) {
        instance.dbHelper = value;
    }
}
