package app.email;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.update_email.UpdateEmailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateEmailActivityInjector implements MembersInjector<UpdateEmailActivity> {


    /**
     * Overwrites the activity's preferences field with the given value without checking it.
     */
    public static void injectSharedPref(UpdateEmailActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }


    /**
     * The presenter type is EmailOtpPresenterImpl; a different implementation cannot be assigned
     * without changing this signature.
     */
    public static void injectPresenter(UpdateEmailActivity instance, EmailOtpPresenterImpl value) {
        instance.presenter = value;
    }

    private final Provider<MySharedPref> sharedPrefProvider;

    private final Provider<EmailOtpPresenterImpl> presenterProvider;

    public UpdateEmailActivityInjector(
        Provider<MySharedPref> sharedPrefProvider,
        Provider<EmailOtpPresenterImpl> presenterProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(UpdateEmailActivity instance) {
        injectSharedPref(instance, sharedPrefProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }
}
