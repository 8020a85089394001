package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.quick_start.QuickStartActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetQuickStartActivityScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one QuickStartActivity
     * instance.
     */
    @PerActivity
    public interface QuickStartActivitySubcomponent extends AndroidInjector<QuickStartActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder already supplies seedInstance and build for
         * the QuickStartActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<QuickStartActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a QuickStartActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetQuickStartActivityScreen.QuickStartActivitySubcomponent.Builder builder);
}
