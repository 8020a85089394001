/*
 * Sets the shared preferences and the email OTP presenter on an update-email activity by writing
 * each value straight into its field, with no checks.
 */
package app.email;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.update_email.UpdateEmailActivity;

public final class UpdateEmailActivityInjector {

    public static void injectSharedPref(UpdateEmailActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    public static void injectPresenter(UpdateEmailActivity instance, EmailOtpPresenterImpl value) {
        instance.presenter = value;
    }
}
