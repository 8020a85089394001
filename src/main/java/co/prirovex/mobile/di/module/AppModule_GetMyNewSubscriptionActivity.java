package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while NewSubscriptionActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetMyNewSubscriptionActivity {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one NewSubscriptionActivity
     * instance.
     */
    @PerActivity
    public interface NewSubscriptionActivitySubcomponent extends AndroidInjector<NewSubscriptionActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<NewSubscriptionActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a NewSubscriptionActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetMyNewSubscriptionActivity.NewSubscriptionActivitySubcomponent.Builder builder);
}
