package app.injection.toolslisting;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.tools_listing.ToolsListingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolsListingActivityInjector implements MembersInjector<ToolsListingActivity> {


    /**
     * Sets the activity's preferences field directly, so the field must stay visible from this
     * package.
     */
    public static void injectSharedPref(ToolsListingActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }


    public static void injectPresenter(ToolsListingActivity instance, ToolsPresenterImpl value) {
        // Assigns the field directly with no null check, so a null value here leaves the presenter
        // null until the next injection.
        instance.presenter = value;
    }

    private final Provider<MySharedPref> sharedPrefProvider;

    private final Provider<ToolsPresenterImpl> presenterProvider;

    public ToolsListingActivityInjector(
        Provider<MySharedPref> sharedPrefProvider,
        Provider<ToolsPresenterImpl> presenterProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ToolsListingActivity instance) {
        injectSharedPref(instance, sharedPrefProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }
}
