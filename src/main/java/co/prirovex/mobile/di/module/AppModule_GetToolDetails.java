package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetToolDetails {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ToolDetailsActivity
     * instance.
     */
    @PerActivity
    public interface ToolDetailsActivitySubcomponent extends AndroidInjector<ToolDetailsActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ToolDetailsActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<ToolDetailsActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ToolDetailsActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetToolDetails.ToolDetailsActivitySubcomponent.Builder builder);
}
