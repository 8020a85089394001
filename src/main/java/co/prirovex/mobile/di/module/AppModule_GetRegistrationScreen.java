package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.sign_up.RegistrationActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetRegistrationScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one RegistrationActivity
     * instance.
     */
    @PerActivity
    public interface RegistrationActivitySubcomponent extends AndroidInjector<RegistrationActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * RegistrationActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<RegistrationActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a RegistrationActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetRegistrationScreen.RegistrationActivitySubcomponent.Builder builder);
}
