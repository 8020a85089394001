package app.injection.home.childe;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildEInjector implements MembersInjector<ToolsFragment> {

    /**
     * Here the preferences land in the field named prefs.
     */
    public static void injectSharedPref(ToolsFragment instance, MySharedPref value) {
        instance.prefs = value;
    }


    public static void injectPresenter(ToolsFragment instance, ToolsPresenterImpl value) {
        instance.presenter = value;
    }

    private final Provider<MySharedPref> sharedPrefProvider;

    private final Provider<ToolsPresenterImpl> presenterProvider;

    public ChildEInjector(
        Provider<MySharedPref> sharedPrefProvider,
        Provider<ToolsPresenterImpl> presenterProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ToolsFragment instance) {
        injectSharedPref(instance, sharedPrefProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }
}
