package app.injection.home.meditationlisting;

import app.injection.home.childc.MeditationListingPresenter;
import app.util.AppUtility;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.home.meditation_listing.MediationListingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediationListingActivityInjector implements MembersInjector<MediationListingActivity> {


    /**
     * Shares its presenter type with MeditationFragment's injector, which is imported from the
     * childc package.
     */
    public static void injectPresenter(MediationListingActivity instance, MeditationListingPresenter value) {
        instance.presenter = value;
    }


    public static void injectSharedPref(MediationListingActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    public static void injectHelper(MediationListingActivity instance, AppUtility value) {
        instance.utility = value;
    }

    private final Provider<MeditationListingPresenter> presenterProvider;

    private final Provider<MySharedPref> sharedPrefProvider;

    private final Provider<AppUtility> helperProvider;

    public MediationListingActivityInjector(
        Provider<MeditationListingPresenter> presenterProvider,
        Provider<MySharedPref> sharedPrefProvider,
        Provider<AppUtility> helperProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedPrefProvider = sharedPrefProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public void injectMembers(MediationListingActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectSharedPref(instance, sharedPrefProvider.get());
        injectHelper(instance, helperProvider.get());
    }
}
