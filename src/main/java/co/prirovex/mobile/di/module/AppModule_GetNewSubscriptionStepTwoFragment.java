package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.subscription2.StepTwoFragment;

import dagger.android.AndroidInjector;

/**
 * Fragment here is the androidx class, so StepTwoFragment must extend it, not
 * android.app.Fragment, for this Builder to fit.
 */
public abstract class AppModule_GetNewSubscriptionStepTwoFragment {

    /**
     * Subcomponent for StepTwoFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface NewSubscriptionStepTwoFragmentSubcomponent extends AndroidInjector<StepTwoFragment> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<StepTwoFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a StepTwoFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetNewSubscriptionStepTwoFragment.NewSubscriptionStepTwoFragmentSubcomponent.Builder builder);
}
