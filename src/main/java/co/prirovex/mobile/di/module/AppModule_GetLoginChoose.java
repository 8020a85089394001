package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.login.LoginChooseActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while LoginChooseActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetLoginChoose {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one LoginChooseActivity
     * instance.
     */
    @PerActivity
    public interface LoginChooseActivitySubcomponent extends AndroidInjector<LoginChooseActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<LoginChooseActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a LoginChooseActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetLoginChoose.LoginChooseActivitySubcomponent.Builder builder);
}
