/*
 * Sets the listing presenter, shared preferences and utility helper on a meditation listing
 * activity; the presenter type is the same one the meditation fragment receives.
 */
package app.injection.home.meditationlisting;

import app.injection.home.childc.MeditationListingPresenter;
import app.util.AppUtility;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.home.meditation_listing.MediationListingActivity;

public final class MediationListingActivityInjector {

    public static void injectPresenter(MediationListingActivity instance, MeditationListingPresenter value) {
        instance.presenter = value;
    }

    public static void injectSharedPref(MediationListingActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    /**
     * Like the other two methods, writes the argument directly and accepts null.
     */
    public static void injectHelper(MediationListingActivity instance, AppUtility value) {
        instance.utility = value;
    }
}
