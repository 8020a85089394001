package app.injection.resetpassword;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivityInjector implements MembersInjector<ResetPasswordActivity> {


    /**
     * The two inject methods are independent, so the order in which they are called does not
     * matter.
     */
    public static void injectPresenter(ResetPasswordActivity instance, PasswordPresenterImpl value) {
        instance.presenter = value;
    }


    public static void injectSharedPref(ResetPasswordActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    private final Provider<PasswordPresenterImpl> presenterProvider;

    private final Provider<MySharedPref> sharedPrefProvider;

    public ResetPasswordActivityInjector(
        Provider<PasswordPresenterImpl> presenterProvider,
        Provider<MySharedPref> sharedPrefProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public void injectMembers(ResetPasswordActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectSharedPref(instance, sharedPrefProvider.get());
    }
}
