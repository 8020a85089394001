package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.update_profile.UpdateProfileActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetUpdateProfileActivityScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one UpdateProfileActivity
     * instance.
     */
    @PerActivity
    public interface UpdateProfileActivitySubcomponent extends AndroidInjector<UpdateProfileActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * UpdateProfileActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<UpdateProfileActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a UpdateProfileActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetUpdateProfileActivityScreen.UpdateProfileActivitySubcomponent.Builder builder);
}
