package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.subscription.LatestSubscriptionActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while LatestSubscriptionActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetLatestSubscriptionScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one LatestSubscriptionActivity
     * instance.
     */
    @PerActivity
    public interface LatestSubscriptionActivitySubcomponent extends AndroidInjector<LatestSubscriptionActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<LatestSubscriptionActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a LatestSubscriptionActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetLatestSubscriptionScreen.LatestSubscriptionActivitySubcomponent.Builder builder);
}
