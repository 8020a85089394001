package app.injection.howtouse;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.how_to_use_sos.HowToUseSOSActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HowToUseSOSActivityInjector implements MembersInjector<HowToUseSOSActivity> {


    /**
     * Both setters assign fields directly and can be called in either order.
     */
    public static void injectPresenter(HowToUseSOSActivity instance, HowToUseSOSPresenterImpl value) {
        instance.presenter = value;
    }


    public static void injectSharedPref(HowToUseSOSActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    private final Provider<HowToUseSOSPresenterImpl> presenterProvider;

    private final Provider<MySharedPref> sharedPrefProvider;

    public HowToUseSOSActivityInjector(
        Provider<HowToUseSOSPresenterImpl> presenterProvider,
        Provider<MySharedPref> sharedPrefProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public void injectMembers(HowToUseSOSActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectSharedPref(instance, sharedPrefProvider.get());
    }
}
