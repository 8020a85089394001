/*
 * Sets the meditation-listing presenter and shared preferences on a meditation fragment by writing
 * each argument directly into the matching field.
 */
package app.injection.home.childc;

import co.prirovex.mobile.data.MySharedPref;

public final class ChildCInjector {

    public static void injectPresenter(MeditationFragment instance, MeditationListingPresenter value) {
        instance.presenter = value;
    }

    public static void injectSharedPref(MeditationFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }
}
