package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.injection.home.childc.childcg.MeditationChildFragment;

import dagger.android.AndroidInjector;

/**
 * Fragment here is the androidx class, so MeditationChildFragment must extend it, not
 * android.app.Fragment, for this Builder to fit.
 */
public abstract class AppModule_GetMeditationChild {

    /**
     * Subcomponent for MeditationChildFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface MeditationChildSubcomponent extends AndroidInjector<MeditationChildFragment> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<MeditationChildFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a MeditationChildFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetMeditationChild.MeditationChildSubcomponent.Builder builder);
}
