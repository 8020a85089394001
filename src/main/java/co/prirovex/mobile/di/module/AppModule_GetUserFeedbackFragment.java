package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.community.hub.list.inject.UserFeedbackFragment;

import dagger.android.AndroidInjector;

/**
 * Holds only a subcomponent type and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetUserFeedbackFragment {

    /**
     * Subcomponent for UserFeedbackFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface UserFeedbackFragmentSubcomponent extends AndroidInjector<UserFeedbackFragment> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * UserFeedbackFragment.
         */
        abstract class Builder extends AndroidInjector.Builder<UserFeedbackFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a UserFeedbackFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetUserFeedbackFragment.UserFeedbackFragmentSubcomponent.Builder builder);
}
