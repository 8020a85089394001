package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.channel.tools.ChannelToolsFragment;

import dagger.android.AndroidInjector;

/**
 * Holds only a subcomponent type and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetToolsChannelFragment {

    /**
     * Subcomponent for ChannelToolsFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface ToolsChannelFragmentSubcomponent extends AndroidInjector<ChannelToolsFragment> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ChannelToolsFragment.
         */
        abstract class Builder extends AndroidInjector.Builder<ChannelToolsFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ChannelToolsFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetToolsChannelFragment.ToolsChannelFragmentSubcomponent.Builder builder);
}
