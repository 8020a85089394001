package co.prirovex.mobile.di.module;

import android.content.BroadcastReceiver;

import co.prirovex.mobile.di.scope.PerReceiver;
import co.prirovex.receivers.NotificationReceiver;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends BroadcastReceiver> accepts this Builder only while NotificationReceiver
 * extends BroadcastReceiver, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetMyNotificationReceiver {

    /**
     * Subcomponent scoped PerReceiver, so PerReceiver bindings live as long as one NotificationReceiver
     * instance.
     */
    @PerReceiver
    public interface NotificationReceiverSubcomponent extends AndroidInjector<NotificationReceiver> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<NotificationReceiver> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a NotificationReceiver asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends BroadcastReceiver>
    bindAndroidInjectorFactory(AppModule_GetMyNotificationReceiver.NotificationReceiverSubcomponent.Builder builder);
}
