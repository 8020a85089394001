package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.view.quick_start.QuickStartNewActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while QuickStartNewActivity extends
 * Activity; unlike the other activity subcomponents here, this one carries no PerActivity scope.
 */
public abstract class AppModule_GetQuickNewStartActivityScreen {

    /**
     * Subcomponent for QuickStartNewActivity; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface QuickStartNewActivitySubcomponent extends AndroidInjector<QuickStartNewActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<QuickStartNewActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a QuickStartNewActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetQuickNewStartActivityScreen.QuickStartNewActivitySubcomponent.Builder builder);
}
