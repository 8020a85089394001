package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.updatePhoneNumber.UpdatePhoneNumberActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetUpdatePhoneNumberActivityScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one UpdatePhoneNumberActivity
     * instance.
     */
    @PerActivity
    public interface UpdatePhoneNumberActivitySubcomponent extends AndroidInjector<UpdatePhoneNumberActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * UpdatePhoneNumberActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<UpdatePhoneNumberActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a UpdatePhoneNumberActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetUpdatePhoneNumberActivityScreen.UpdatePhoneNumberActivitySubcomponent.Builder builder);
}
