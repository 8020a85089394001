package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.injection.home.childc.MeditationFragment;

import dagger.android.AndroidInjector;

/**
 * Fragment here is the androidx class, so MeditationFragment must extend it, not
 * android.app.Fragment, for this Builder to fit.
 */
public abstract class AppModule_GetMeditationFragment {

    /**
     * Subcomponent for MeditationFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface MeditationFragmentSubcomponent extends AndroidInjector<MeditationFragment> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<MeditationFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a MeditationFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetMeditationFragment.MeditationFragmentSubcomponent.Builder builder);
}
