package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.chat.channels.ChannelsActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetTestChannelActivity {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ChannelsActivity
     * instance.
     */
    @PerActivity
    public interface ChannelsActivitySubcomponent extends AndroidInjector<ChannelsActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ChannelsActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<ChannelsActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ChannelsActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent.Builder builder);
}
