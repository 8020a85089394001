package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.splash.SplashScreenActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetSplashScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one SplashScreenActivity
     * instance.
     */
    @PerActivity
    public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * SplashScreenActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<SplashScreenActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a SplashScreenActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Builder builder);
}
