package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.how_to_use_sos.HowToUseSOSActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while HowToUseSOSActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetHowToUseSOSActivityScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one HowToUseSOSActivity
     * instance.
     */
    @PerActivity
    public interface HowToUseSOSActivitySubcomponent extends AndroidInjector<HowToUseSOSActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<HowToUseSOSActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a HowToUseSOSActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetHowToUseSOSActivityScreen.HowToUseSOSActivitySubcomponent.Builder builder);
}
