package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.home.meditation_listing.MediationListingActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while MediationListingActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetMeditationListingActivity {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one MediationListingActivity
     * instance.
     */
    @PerActivity
    public interface MediationListingActivitySubcomponent extends AndroidInjector<MediationListingActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<MediationListingActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a MediationListingActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetMeditationListingActivity.MediationListingActivitySubcomponent.Builder builder);
}
