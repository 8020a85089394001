package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.notification.NotificationListActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while NotificationListActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetNotificationListActivityScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one NotificationListActivity
     * instance.
     */
    @PerActivity
    public interface NotificationListActivitySubcomponent extends AndroidInjector<NotificationListActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<NotificationListActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a NotificationListActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetNotificationListActivityScreen.NotificationListActivitySubcomponent.Builder builder);
}
