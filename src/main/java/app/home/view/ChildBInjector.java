package app.home.view;

import app.util.AppUtility;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

public final class ChildBInjector implements MembersInjector<HomeFragment> {

    public static void injectPresenter(HomeFragment instance, HomePresenterImpl value) {
        instance.presenter = value;
    }


    /**
     * The preferences field in this fragment is named sharedPref, unlike the mySharedPref used by
     * most other targets.
     */
    public static void injectSharedPref(HomeFragment instance, MySharedPref value) {
        instance.sharedPref = value;
    }

    public static void injectHelper(HomeFragment instance, AppUtility value) {
        instance.utility = value;
    }
}
