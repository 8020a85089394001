package app.injection.home.childd;

import app.util.AppUtility;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildDInjector implements MembersInjector<ProfileFragment> {

    public static void injectSharedPref(ProfileFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    public static void injectHelper(ProfileFragment instance, AppUtility value) {
        instance.utility = value;
    }


    /**
     * The presenter type is ProfilePresenter, while the phone-update activity takes
     * ProfilePresenterImpl.
     */
    public static void injectPresenter(ProfileFragment instance, ProfilePresenter value) {
        instance.presenter = value;
    }

    private final Provider<MySharedPref> sharedPrefProvider;

    private final Provider<AppUtility> helperProvider;

    private final Provider<ProfilePresenter> presenterProvider;

    public ChildDInjector(
        Provider<MySharedPref> sharedPrefProvider,
        Provider<AppUtility> helperProvider,
        Provider<ProfilePresenter> presenterProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
        this.helperProvider = helperProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        injectSharedPref(instance, sharedPrefProvider.get());
        injectHelper(instance, helperProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }
}
