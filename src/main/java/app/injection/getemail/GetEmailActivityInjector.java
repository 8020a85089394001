/*
 * Sets the presenter and shared preferences on a get-email activity; the two methods are
 * independent and may run in either order.
 */
package app.injection.getemail;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.getEmail.GetEmailActivity;

public final class GetEmailActivityInjector {

    public static void injectPresenter(GetEmailActivity instance, GetEmailPresenter value) {
        instance.presenter = value;
    }

    public static void injectSharedPref(GetEmailActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }
}
