package app.injection.forgotpassword;

import co.prirovex.mobile.view.forgot_password.send_link.ForgotPasswordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivityInjector implements MembersInjector<ForgotPasswordActivity> {


    /**
     * This activity receives only a presenter; no other field is set by this injector.
     */
    public static void injectPresenter(ForgotPasswordActivity instance, ForgotPasswordPresenter value) {
      instance.presenter = value;
    }

    private final Provider<ForgotPasswordPresenter> presenterProvider;

    public ForgotPasswordActivityInjector(
        Provider<ForgotPasswordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ForgotPasswordActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }
}
