package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.chat.ChatActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetTestActivity {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ChatActivity
     * instance.
     */
    @PerActivity
    public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ChatActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<ChatActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ChatActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetTestActivity.ChatActivitySubcomponent.Builder builder);
}
