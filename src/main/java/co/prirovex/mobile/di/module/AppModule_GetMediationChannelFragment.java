package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.channel.program.main.MediationChannelFragment;

import dagger.android.AndroidInjector;

/**
 * Fragment here is the androidx class, so MediationChannelFragment must extend it, not
 * android.app.Fragment, for this Builder to fit.
 */
public abstract class AppModule_GetMediationChannelFragment {

    /**
     * Subcomponent for MediationChannelFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface MeditationChannelFragmentSubcomponent extends AndroidInjector<MediationChannelFragment> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<MediationChannelFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a MediationChannelFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetMediationChannelFragment.MeditationChannelFragmentSubcomponent.Builder builder);
}
