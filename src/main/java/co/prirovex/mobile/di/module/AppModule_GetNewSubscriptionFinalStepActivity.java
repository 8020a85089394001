package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.subscription.NewSubscriptionFinalStepActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while NewSubscriptionFinalStepActivity
 * extends Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetNewSubscriptionFinalStepActivity {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one NewSubscriptionFinalStepActivity
     * instance.
     */
    @PerActivity
    public interface NewSubscriptionFinalStepActivitySubcomponent extends AndroidInjector<NewSubscriptionFinalStepActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<NewSubscriptionFinalStepActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a NewSubscriptionFinalStepActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetNewSubscriptionFinalStepActivity.NewSubscriptionFinalStepActivitySubcomponent.Builder builder);
}
