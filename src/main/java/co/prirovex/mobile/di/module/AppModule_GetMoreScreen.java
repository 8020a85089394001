package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.home.child.profile.more.MoreActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while MoreActivity extends Activity, so
 * changing its base class breaks the binding.
 */
public abstract class AppModule_GetMoreScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one MoreActivity
     * instance.
     */
    @PerActivity
    public interface MoreActivitySubcomponent extends AndroidInjector<MoreActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<MoreActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a MoreActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetMoreScreen.MoreActivitySubcomponent.Builder builder);
}
