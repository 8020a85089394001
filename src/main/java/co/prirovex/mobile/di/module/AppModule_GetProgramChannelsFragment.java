package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.channel.program.page.ChannelProgramPageFragment;

import dagger.android.AndroidInjector;

/**
 * Fragment here is the androidx class, so ChannelProgramPageFragment must extend it, not
 * android.app.Fragment, for this Builder to fit.
 */
public abstract class AppModule_GetProgramChannelsFragment {

    /**
     * Subcomponent for ChannelProgramPageFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface ProgramChannelFragmentSubcomponent extends AndroidInjector<ChannelProgramPageFragment> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<ChannelProgramPageFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ChannelProgramPageFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetProgramChannelsFragment.ProgramChannelFragmentSubcomponent.Builder builder);
}
