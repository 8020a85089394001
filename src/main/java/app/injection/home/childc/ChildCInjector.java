package app.injection.home.childc;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

public final class ChildCInjector implements MembersInjector<MeditationFragment> {

    /**
     * Takes the same MeditationListingPresenter type that the meditation listing activity also
     * receives.
     */
    public static void injectPresenter(MeditationFragment instance, MeditationListingPresenter value) {
        instance.presenter = value;
    }


    public static void injectSharedPref(MeditationFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }
}
