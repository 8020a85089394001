package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.tools_listing.ToolsListingActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetToolsListingActivity {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ToolsListingActivity
     * instance.
     */
    @PerActivity
    public interface ToolsListingActivitySubcomponent extends AndroidInjector<ToolsListingActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ToolsListingActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<ToolsListingActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ToolsListingActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetToolsListingActivity.ToolsListingActivitySubcomponent.Builder builder);
}
