package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.home.HomeScreenActivity;

import dagger.android.AndroidInjector;

/**
 * Declares how HomeScreenActivity is injected through the application's activity dispatching
 * injector.
 */
public abstract class AppModule_GetHomeScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one HomeScreenActivity
     * instance.
     */
    @PerActivity
    public interface HomeScreenActivitySubcomponent extends AndroidInjector<HomeScreenActivity> {
        /**
         * Dagger implements this builder. A new subcomponent, and so fresh PerActivity bindings,
         * is built per injection.
         */
        abstract class Builder extends AndroidInjector.Builder<HomeScreenActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a HomeScreenActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetHomeScreen.HomeScreenActivitySubcomponent.Builder builder);
}
