package co.prirovex.mobile.di.module;

import android.app.Service;

import co.prirovex.mobile.di.scope.PerService;
import co.prirovex.service.SceneDownloaderService;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetSceneMyDownloadService {

    /**
     * Subcomponent scoped PerService, so PerService bindings live as long as one SceneDownloaderService
     * instance.
     */
    @PerService
    public interface SceneDownloaderServiceSubcomponent extends AndroidInjector<SceneDownloaderService> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * SceneDownloaderService being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<SceneDownloaderService> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a SceneDownloaderService asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(AppModule_GetSceneMyDownloadService.SceneDownloaderServiceSubcomponent.Builder builder);
}
