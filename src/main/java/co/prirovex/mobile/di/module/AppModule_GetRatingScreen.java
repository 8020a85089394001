package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.rating.RatingActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetRatingScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one RatingActivity
     * instance.
     */
    @PerActivity
    public interface RatingActivitySubcomponent extends AndroidInjector<RatingActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * RatingActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<RatingActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a RatingActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetRatingScreen.RatingActivitySubcomponent.Builder builder);
}
