package app.favorites.tools;

import co.prirovex.mobile.data.MySharedPref;

/**
 * Injects the shared preferences into the fragment.
 */
public final class SharedPrefInjector {

    /**
     * Assigns the preferences straight into the fragment field; whatever value is passed,
     * including null, replaces the previous one.
     */
    public static void injectSharedPref(FavoriteToolsFragment instance,MySharedPref settings) {
        instance.mySharedPref = settings;
    }
}
