package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.injection.provider.WelcomeFragment;

import dagger.android.AndroidInjector;

/**
 * Fragment here is the androidx class, so WelcomeFragment must extend it, not
 * android.app.Fragment, for this Builder to fit.
 */
public abstract class AppModule_GetInterestFragment {

    /**
     * Subcomponent for WelcomeFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface InterestFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<WelcomeFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a WelcomeFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetInterestFragment.InterestFragmentSubcomponent.Builder builder);
}
