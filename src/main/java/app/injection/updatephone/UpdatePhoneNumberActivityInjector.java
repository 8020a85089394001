/*
 * Gives an update-phone-number activity a profile presenter by writing the argument directly into
 * its presenter field.
 */
package app.injection.updatephone;

import co.prirovex.mobile.view.updatePhoneNumber.UpdatePhoneNumberActivity;

public final class UpdatePhoneNumberActivityInjector {

    public static void injectPresenter(UpdatePhoneNumberActivity instance, ProfilePresenterImpl value) {
        instance.presenter = value;
    }
}
