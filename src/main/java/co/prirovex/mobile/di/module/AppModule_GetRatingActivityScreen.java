package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.end_survey.ElteVikActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetRatingActivityScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ElteVikActivity
     * instance.
     */
    @PerActivity
    public interface ElteVikActivitySubcomponent extends AndroidInjector<ElteVikActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ElteVikActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<ElteVikActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ElteVikActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetRatingActivityScreen.ElteVikActivitySubcomponent.Builder builder);
}
