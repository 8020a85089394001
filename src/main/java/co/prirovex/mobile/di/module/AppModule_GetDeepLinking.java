/*
 * Declares a PerActivity-scoped subcomponent that injects DeepLinkingActivity, and an abstract
 * method that returns the subcomponent's builder as an Activity injector factory.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.deepLinking.DeepLinkingActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetDeepLinking {

    @PerActivity
    public interface DeepLinkingActivitySubcomponent extends AndroidInjector<DeepLinkingActivity> {
        abstract class Builder extends AndroidInjector.Builder<DeepLinkingActivity> {
        }
    }


    /**
     * AndroidInjector.Builder implements AndroidInjector.Factory, so the builder serves directly
     * as the factory.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetDeepLinking.DeepLinkingActivitySubcomponent.Builder builder);
}
