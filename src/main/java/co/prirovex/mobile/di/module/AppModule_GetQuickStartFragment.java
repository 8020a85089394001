package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.quickstart.home.view.QuickStartFragment;

import dagger.android.AndroidInjector;

/**
 * Holds only a subcomponent type and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetQuickStartFragment {

    /**
     * Subcomponent for QuickStartFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface QuickStartFragmentSubcomponent extends AndroidInjector<QuickStartFragment> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * QuickStartFragment.
         */
        abstract class Builder extends AndroidInjector.Builder<QuickStartFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a QuickStartFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetQuickStartFragment.QuickStartFragmentSubcomponent.Builder builder);
}
