package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.share.ShareActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetShareActivity {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ShareActivity
     * instance.
     */
    @PerActivity
    public interface ShareActivitySubcomponent extends AndroidInjector<ShareActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ShareActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<ShareActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ShareActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetShareActivity.ShareActivitySubcomponent.Builder builder);
}
