package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.reminder.ReminderActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetReminderScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ReminderActivity
     * instance.
     */
    @PerActivity
    public interface ReminderActivitySubcomponent extends AndroidInjector<ReminderActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ReminderActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<ReminderActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ReminderActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetReminderScreen.ReminderActivitySubcomponent.Builder builder);
}
