/*
 * Sets the shared preferences and the logout presenter on the More activity, assigning each
 * argument directly to the matching field of the instance.
 */
package app.injection.home.childd.more;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.home.child.profile.more.MoreActivity;

public final class MoreActivityInjector {

    public static void injectSharedPref(MoreActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    public static void injectPresenter(MoreActivity instance, LogoutPresenterImpl value) {
        instance.presenter = value;
    }
}
