package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.injection.home.childe.ToolsFragment;

import dagger.android.AndroidInjector;

/**
 * Holds only a subcomponent type and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetToolsFragment {

    /**
     * Subcomponent for ToolsFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface ToolsFragmentSubcomponent extends AndroidInjector<ToolsFragment> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ToolsFragment.
         */
        abstract class Builder extends AndroidInjector.Builder<ToolsFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ToolsFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetToolsFragment.ToolsFragmentSubcomponent.Builder builder);
}
