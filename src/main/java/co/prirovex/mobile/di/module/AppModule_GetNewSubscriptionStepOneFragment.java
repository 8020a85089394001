package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.subscription2.StepOneFragment;

import dagger.android.AndroidInjector;

/**
 * Fragment here is the androidx class, so StepOneFragment must extend it, not
 * android.app.Fragment, for this Builder to fit.
 */
public abstract class AppModule_GetNewSubscriptionStepOneFragment {

    /**
     * Subcomponent for StepOneFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface NewSubscriptionStepOneFragmentSubcomponent extends AndroidInjector<StepOneFragment> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<StepOneFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a StepOneFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetNewSubscriptionStepOneFragment.NewSubscriptionStepOneFragmentSubcomponent.Builder builder);
}
