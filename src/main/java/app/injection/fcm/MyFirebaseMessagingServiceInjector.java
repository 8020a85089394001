package app.injection.fcm;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.fcm.MyFirebaseMessagingService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the shared preferences into the messaging service.
 */

public final class MyFirebaseMessagingServiceInjector implements MembersInjector<MyFirebaseMessagingService> {

    /**
     * The service receives its preferences through the field named sharedPref, not mySharedPref as
     * in the other targets.
     */
    public static void injectSharedPref(MyFirebaseMessagingService instance, MySharedPref value) {
        instance.sharedPref = value;
    }

    private final Provider<MySharedPref> sharedPrefProvider;

    public MyFirebaseMessagingServiceInjector(
        Provider<MySharedPref> sharedPrefProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public void injectMembers(MyFirebaseMessagingService instance) {
        injectSharedPref(instance, sharedPrefProvider.get());
    }
}
