package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.update_email.UpdateEmailActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetUpdateEmailActivityScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one UpdateEmailActivity
     * instance.
     */
    @PerActivity
    public interface UpdateEmailActivitySubcomponent extends AndroidInjector<UpdateEmailActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * UpdateEmailActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<UpdateEmailActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a UpdateEmailActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetUpdateEmailActivityScreen.UpdateEmailActivitySubcomponent.Builder builder);
}
