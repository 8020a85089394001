package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.manageSubscriptions.ManageSubscriptionsActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while ManageSubscriptionsActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetManageSubscriptionsScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ManageSubscriptionsActivity
     * instance.
     */
    @PerActivity
    public interface ManageSubscriptionsActivitySubcomponent extends AndroidInjector<ManageSubscriptionsActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<ManageSubscriptionsActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ManageSubscriptionsActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetManageSubscriptionsScreen.ManageSubscriptionsActivitySubcomponent.Builder builder);
}
