package app.injection.home.meditationdetails;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.home.meditationDetails.MeditationDetailsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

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

    private final Provider<MeditationPresenter> presenterProvider;

    private final Provider<MySharedPref> sharedPrefProvider;

    public MeditationDetailsActivityInjector(
        Provider<MeditationPresenter> presenterProvider,
        Provider<MySharedPref> sharedPrefProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public void injectMembers(MeditationDetailsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectSharedPref(instance, sharedPrefProvider.get());
    }
}
