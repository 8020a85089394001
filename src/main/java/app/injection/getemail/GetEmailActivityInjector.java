package app.injection.getemail;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.getEmail.GetEmailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetEmailActivityInjector implements MembersInjector<GetEmailActivity> {


    public static void injectPresenter(GetEmailActivity instance, GetEmailPresenter value) {
        instance.presenter = value;
    }


    /**
     * Writes the given preferences directly into the activity's field, replacing any earlier
     * value.
     */
    public static void injectSharedPref(GetEmailActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    private final Provider<GetEmailPresenter> presenterProvider;

    private final Provider<MySharedPref> sharedPrefProvider;

    public GetEmailActivityInjector(
        Provider<GetEmailPresenter> presenterProvider,
        Provider<MySharedPref> sharedPrefProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public void injectMembers(GetEmailActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectSharedPref(instance, sharedPrefProvider.get());
    }
}
