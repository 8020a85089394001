package app.injection.fcm;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.fcm.MyFirebaseMessagingService;

/**
 * Injects the shared preferences into the messaging service.
 */

public final class MyFirebaseMessagingServiceInjector {

    /**
     * The service receives its preferences through the field named sharedPref, not mySharedPref as
     * in the other targets.
     */
    public static void injectSharedPref(MyFirebaseMessagingService instance, MySharedPref value) {
        instance.sharedPref = value;
    }

}
