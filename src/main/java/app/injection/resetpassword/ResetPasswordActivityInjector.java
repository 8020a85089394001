/*
 * Sets the password presenter and shared preferences on a reset-password activity; each method is
 * a single field assignment with no validation of its argument.
 */
package app.injection.resetpassword;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity;

public final class ResetPasswordActivityInjector {

    public static void injectPresenter(ResetPasswordActivity instance, PasswordPresenterImpl value) {
        instance.presenter = value;
    }

    public static void injectSharedPref(ResetPasswordActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }
}
