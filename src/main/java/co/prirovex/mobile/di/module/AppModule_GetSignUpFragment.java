package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.injection.decoration.SignInFragment;

import dagger.android.AndroidInjector;

/**
 * Holds only a subcomponent type and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetSignUpFragment {

    /**
     * Subcomponent for SignInFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface SignUpFragmentSubcomponent extends AndroidInjector<SignInFragment> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * SignInFragment.
         */
        abstract class Builder extends AndroidInjector.Builder<SignInFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a SignInFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetSignUpFragment.SignUpFragmentSubcomponent.Builder builder);
}
