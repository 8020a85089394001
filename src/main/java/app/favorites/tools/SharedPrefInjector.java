package app.favorites.tools;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the shared preferences into the fragment.
 */
public final class SharedPrefInjector implements MembersInjector<FavoriteToolsFragment> {

    /**
     * Assigns the preferences straight into the fragment field; whatever value is passed,
     * including null, replaces the previous one.
     */
    public static void injectSharedPref(FavoriteToolsFragment instance,MySharedPref settings) {
        instance.mySharedPref = settings;
    }

    private final Provider<MySharedPref> sharedPrefProvider;

    public SharedPrefInjector(
        Provider<MySharedPref> sharedPrefProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public void injectMembers(FavoriteToolsFragment instance) {
        injectSharedPref(instance, sharedPrefProvider.get());
    }
}
