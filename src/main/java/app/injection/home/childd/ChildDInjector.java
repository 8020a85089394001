/*
 * Sets shared preferences, the utility helper and the profile presenter on a profile fragment;
 * each call replaces one field directly and does nothing else.
 */
package app.injection.home.childd;

import app.util.AppUtility;

import co.prirovex.mobile.data.MySharedPref;

public final class ChildDInjector {

    public static void injectSharedPref(ProfileFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    public static void injectHelper(ProfileFragment instance, AppUtility value) {
        instance.utility = value;
    }

    public static void injectPresenter(ProfileFragment instance, ProfilePresenter value) {
        instance.presenter = value;
    }
}
