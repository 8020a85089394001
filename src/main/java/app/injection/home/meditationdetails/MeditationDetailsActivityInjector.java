package app.injection.home.meditationdetails;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.home.meditationDetails.MeditationDetailsActivity;

import dagger.MembersInjector;

public final class MeditationDetailsActivityInjector implements MembersInjector<MeditationDetailsActivity> {


    public static void injectPresenter(MeditationDetailsActivity instance, MeditationPresenter value) {
        instance.presenter = value;
    }


    /**
     * Writes the preferences directly; the field keeps whatever was passed last.
     */
    public static void injectSharedPref(MeditationDetailsActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }
}
