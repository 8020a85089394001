package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.onboarding.OnboardingActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while OnboardingActivity extends Activity,
 * so changing its base class breaks the binding.
 */
public abstract class AppModule_GetOnboardingScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one OnboardingActivity
     * instance.
     */
    @PerActivity
    public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a OnboardingActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetOnboardingScreen.OnboardingActivitySubcomponent.Builder builder);
}
