/*
 * Declares an injector subcomponent for HomeFragment, with an abstract method that returns that
 * subcomponent's builder typed as a Fragment injector factory.
 */
package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.ui.home.HomeFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetChatChannelsBaseFragment {

    public interface ChannelsBaseFragmentSubcomponent extends AndroidInjector<HomeFragment> {
        abstract class Builder extends AndroidInjector.Builder<HomeFragment> {
        }
    }


    /**
     * The builder is accepted as a factory because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent.Builder builder);
}
