/*
 * Sets the meditation presenter and shared preferences on a meditation details activity; each
 * method is a plain field write, so calling one again replaces the earlier value.
 */
package app.injection.home.meditationdetails;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.home.meditationDetails.MeditationDetailsActivity;

public final class MeditationDetailsActivityInjector {

    public static void injectPresenter(MeditationDetailsActivity instance, MeditationPresenter value) {
        instance.presenter = value;
    }

    public static void injectSharedPref(MeditationDetailsActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }
}
