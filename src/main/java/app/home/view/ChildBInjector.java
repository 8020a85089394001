package app.home.view;

import app.util.AppUtility;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildBInjector implements MembersInjector<HomeFragment> {

    public static void injectPresenter(HomeFragment instance, HomePresenterImpl value) {
        instance.presenter = value;
    }


    /**
     * The preferences field in this fragment is named sharedPref, unlike the mySharedPref used by
     * most other targets.
     */
    public static void injectSharedPref(HomeFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    public static void injectHelper(HomeFragment instance, AppUtility value) {
        instance.utility = value;
    }

    private final Provider<HomePresenterImpl> presenterProvider;

    private final Provider<MySharedPref> sharedPrefProvider;

    private final Provider<AppUtility> helperProvider;

    public ChildBInjector(
        Provider<HomePresenterImpl> presenterProvider,
        Provider<MySharedPref> sharedPrefProvider,
        Provider<AppUtility> helperProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedPrefProvider = sharedPrefProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectSharedPref(instance, sharedPrefProvider.get());
        injectHelper(instance, helperProvider.get());
    }
}
