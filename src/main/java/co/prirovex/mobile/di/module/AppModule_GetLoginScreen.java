package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.login.LoginActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while LoginActivity extends Activity, so
 * changing its base class breaks the binding.
 */
public abstract class AppModule_GetLoginScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one LoginActivity
     * instance.
     */
    @PerActivity
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a LoginActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetLoginScreen.LoginActivitySubcomponent.Builder builder);
}
