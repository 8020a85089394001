package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.videoPlayer.FullViewVideoPlayer;

import dagger.android.AndroidInjector;

/**
 * Declares how FullViewVideoPlayer is injected through the application's activity dispatching
 * injector.
 */
public abstract class AppModule_GetFullVideoPlayer {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one FullViewVideoPlayer
     * instance.
     */
    @PerActivity
    public interface FullViewVideoPlayerSubcomponent extends AndroidInjector<FullViewVideoPlayer> {
        /**
         * Dagger implements this builder. A new subcomponent, and so fresh PerActivity bindings,
         * is built per injection.
         */
        abstract class Builder extends AndroidInjector.Builder<FullViewVideoPlayer> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a FullViewVideoPlayer asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetFullVideoPlayer.FullViewVideoPlayerSubcomponent.Builder builder);
}
