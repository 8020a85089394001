package app.injection.home.childd.more;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.home.child.profile.more.MoreActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreActivityInjector implements MembersInjector<MoreActivity> {


    public static void injectSharedPref(MoreActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }


    /**
     * The presenter here is a LogoutPresenterImpl.
     */
    public static void injectPresenter(MoreActivity instance, LogoutPresenterImpl value) {
        instance.presenter = value;
    }

    private final Provider<MySharedPref> sharedPrefProvider;

    private final Provider<LogoutPresenterImpl> presenterProvider;

    public MoreActivityInjector(
        Provider<MySharedPref> sharedPrefProvider,
        Provider<LogoutPresenterImpl> presenterProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MoreActivity instance) {
        injectSharedPref(instance, sharedPrefProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }
}
