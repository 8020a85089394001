/*
 * Sets shared preferences and the tools presenter on a tools fragment; the preferences go into its
 * field named prefs.
 */
package app.injection.home.childe;

import co.prirovex.mobile.data.MySharedPref;

public final class ChildEInjector {

    public static void injectSharedPref(ToolsFragment instance, MySharedPref value) {
        instance.prefs = value;
    }

    public static void injectPresenter(ToolsFragment instance, ToolsPresenterImpl value) {
        instance.presenter = value;
    }
}
