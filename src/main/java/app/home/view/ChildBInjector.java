/*
 * Sets the presenter, shared preferences and utility helper on a home fragment; each method writes
 * its argument straight into one field, replacing any earlier value.
 */
package app.home.view;

import app.util.AppUtility;

import co.prirovex.mobile.data.MySharedPref;

public final class ChildBInjector {

    public static void injectPresenter(HomeFragment instance, HomePresenterImpl value) {
        instance.presenter = value;
    }

    public static void injectSharedPref(HomeFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    public static void injectHelper(HomeFragment instance, AppUtility value) {
        instance.utility = value;
    }
}
