/*
 * Gives a forgot-password activity its presenter by writing the argument straight into the
 * activity's presenter field.
 */
package app.injection.forgotpassword;

import co.prirovex.mobile.view.forgot_password.send_link.ForgotPasswordActivity;

public final class ForgotPasswordActivityInjector {

    public static void injectPresenter(ForgotPasswordActivity instance, ForgotPasswordPresenter value) {
      instance.presenter = value;
    }
}
