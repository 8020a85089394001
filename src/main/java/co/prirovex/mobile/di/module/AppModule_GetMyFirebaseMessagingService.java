package co.prirovex.mobile.di.module;

import android.app.Service;

import co.prirovex.mobile.di.scope.PerService;
import co.prirovex.mobile.view.fcm.MyFirebaseMessagingService;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Service> accepts this Builder only while MyFirebaseMessagingService extends
 * android.app.Service, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetMyFirebaseMessagingService {

    /**
     * Subcomponent scoped PerService, so PerService bindings live as long as one MyFirebaseMessagingService
     * instance.
     */
    @PerService
    public interface MyFirebaseMessagingServiceSubcomponent extends AndroidInjector<MyFirebaseMessagingService> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<MyFirebaseMessagingService> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a MyFirebaseMessagingService asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Builder builder);
}
