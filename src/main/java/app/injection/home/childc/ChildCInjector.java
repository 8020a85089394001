package app.injection.home.childc;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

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

    private final Provider<MeditationListingPresenter> presenterProvider;

    private final Provider<MySharedPref> sharedPrefProvider;

    public ChildCInjector(
        Provider<MeditationListingPresenter> presenterProvider,
        Provider<MySharedPref> sharedPrefProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public void injectMembers(MeditationFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectSharedPref(instance, sharedPrefProvider.get());
    }
}
