/*
 * Declares an injector subcomponent for DiscussionFragment, with an abstract method that returns
 * its builder as a Fragment injector factory.
 */
package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.community.hub.inject.DiscussionFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetDiscussionsFragment {

    /**
     * This subcomponent carries no scope annotation, unlike the activity subcomponents.
     */
    public interface DiscussionsFragmentSubcomponent extends AndroidInjector<DiscussionFragment> {
        abstract class Builder extends AndroidInjector.Builder<DiscussionFragment> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetDiscussionsFragment.DiscussionsFragmentSubcomponent.Builder builder);
}
