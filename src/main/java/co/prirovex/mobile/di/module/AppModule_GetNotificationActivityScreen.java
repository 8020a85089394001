package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.notification.NotificationActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while NotificationActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetNotificationActivityScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one NotificationActivity
     * instance.
     */
    @PerActivity
    public interface NotificationActivitySubcomponent extends AndroidInjector<NotificationActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<NotificationActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a NotificationActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetNotificationActivityScreen.NotificationActivitySubcomponent.Builder builder);
}
