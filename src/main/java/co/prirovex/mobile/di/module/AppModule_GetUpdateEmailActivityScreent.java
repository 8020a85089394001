package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.change_email.ChangeEmailActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetUpdateEmailActivityScreent {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ChangeEmailActivity
     * instance.
     */
    @PerActivity
    public interface ChangeEmailActivitySubcomponent extends AndroidInjector<ChangeEmailActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ChangeEmailActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<ChangeEmailActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ChangeEmailActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent.Builder builder);
}
