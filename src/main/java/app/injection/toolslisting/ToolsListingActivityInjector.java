/*
 * Sets shared preferences and a tools presenter on a tools listing activity; the presenter type
 * matches the one the tools fragment receives.
 */
package app.injection.toolslisting;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.tools_listing.ToolsListingActivity;

public final class ToolsListingActivityInjector {

    public static void injectSharedPref(ToolsListingActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    public static void injectPresenter(ToolsListingActivity instance, ToolsPresenterImpl value) {
        instance.presenter = value;
    }
}
