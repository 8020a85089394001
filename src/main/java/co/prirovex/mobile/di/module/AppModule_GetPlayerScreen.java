package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.player.PlayerMainActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while PlayerMainActivity extends Activity,
 * so changing its base class breaks the binding.
 */
public abstract class AppModule_GetPlayerScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one PlayerMainActivity
     * instance.
     */
    @PerActivity
    public interface PlayerMainActivitySubcomponent extends AndroidInjector<PlayerMainActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<PlayerMainActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a PlayerMainActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetPlayerScreen.PlayerMainActivitySubcomponent.Builder builder);
}
