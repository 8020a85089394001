package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.injection.home.childd.ProfileFragment;

import dagger.android.AndroidInjector;

/**
 * Fragment here is the androidx class, so ProfileFragment must extend it, not
 * android.app.Fragment, for this Builder to fit.
 */
public abstract class AppModule_GetProfileFragment {

    /**
     * Subcomponent for ProfileFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<ProfileFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ProfileFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetProfileFragment.ProfileFragmentSubcomponent.Builder builder);
}
