package app.injection.home.childa;

import app.util.AppUtility;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter, shared preferences and utility into the fragment.
 */
public final class ChildAInjector implements MembersInjector<CategoriesFragment> {


    /**
     * The fragment gets three dependencies; each setter writes one field and the setters do not
     * depend on each other.
     */
    public static void injectPresenter(CategoriesFragment instance, CategoriesPresenter value) {
        instance.presenter = value;
    }


    public static void injectSharedPref(CategoriesFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    /**
     * Assigns the AppUtility to the fragment's utility field.
     */
    public static void injectHelper(CategoriesFragment instance, AppUtility value) {
        instance.utility = value;
    }

    private final Provider<CategoriesPresenter> presenterProvider;

    private final Provider<MySharedPref> sharedPrefProvider;

    private final Provider<AppUtility> helperProvider;

    public ChildAInjector(
        Provider<CategoriesPresenter> presenterProvider,
        Provider<MySharedPref> sharedPrefProvider,
        Provider<AppUtility> helperProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedPrefProvider = sharedPrefProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public void injectMembers(CategoriesFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectSharedPref(instance, sharedPrefProvider.get());
        injectHelper(instance, helperProvider.get());
    }
}
