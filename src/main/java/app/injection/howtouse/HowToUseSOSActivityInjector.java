/*
 * Sets the presenter and shared preferences on the how-to-use SOS activity, writing each argument
 * straight into the matching field of the given instance.
 */
package app.injection.howtouse;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.how_to_use_sos.HowToUseSOSActivity;

public final class HowToUseSOSActivityInjector {

    public static void injectPresenter(HowToUseSOSActivity instance, HowToUseSOSPresenterImpl value) {
        instance.presenter = value;
    }

    public static void injectSharedPref(HowToUseSOSActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }
}
