package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.player.OfflinePlayerActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while OfflinePlayerActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetOfflinePlayer {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one OfflinePlayerActivity
     * instance.
     */
    @PerActivity
    public interface OfflinePlayerActivitySubcomponent extends AndroidInjector<OfflinePlayerActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<OfflinePlayerActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a OfflinePlayerActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetOfflinePlayer.OfflinePlayerActivitySubcomponent.Builder builder);
}
