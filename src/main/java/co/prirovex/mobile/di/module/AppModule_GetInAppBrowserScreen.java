package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.inAppBrowser.InAppBrowserActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while InAppBrowserActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetInAppBrowserScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one InAppBrowserActivity
     * instance.
     */
    @PerActivity
    public interface InAppBrowserActivitySubcomponent extends AndroidInjector<InAppBrowserActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<InAppBrowserActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a InAppBrowserActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetInAppBrowserScreen.InAppBrowserActivitySubcomponent.Builder builder);
}
