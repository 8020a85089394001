/*
 * Each method assigns one dependency of a categories fragment directly to its field, overwriting
 * any earlier value; nothing is checked for null.
 */
package app.injection.home.childa;

import app.util.AppUtility;

import co.prirovex.mobile.data.MySharedPref;

/**
 * Injects the presenter, shared preferences and utility into the fragment.
 */
public final class ChildAInjector {

    public static void injectPresenter(CategoriesFragment instance, CategoriesPresenter value) {
        instance.presenter = value;
    }

    public static void injectSharedPref(CategoriesFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    /**
     * Stores the AppUtility argument in the fragment's utility field.
     */
    public static void injectHelper(CategoriesFragment instance, AppUtility value) {
        instance.utility = value;
    }
}
