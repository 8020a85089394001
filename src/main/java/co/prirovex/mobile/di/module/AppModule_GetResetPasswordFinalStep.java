package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.resetPasswordFinalStep.ResetPasswordFinalStepActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetResetPasswordFinalStep {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ResetPasswordFinalStepActivity
     * instance.
     */
    @PerActivity
    public interface ResetPasswordFinalStepActivitySubcomponent extends AndroidInjector<ResetPasswordFinalStepActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ResetPasswordFinalStepActivity being injected, which must match the type parameter.
         */
        abstract class Builder extends AndroidInjector.Builder<ResetPasswordFinalStepActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ResetPasswordFinalStepActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetResetPasswordFinalStep.ResetPasswordFinalStepActivitySubcomponent.Builder builder);
}
