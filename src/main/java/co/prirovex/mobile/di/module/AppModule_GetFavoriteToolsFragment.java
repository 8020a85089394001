package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.favorites.tools.FavoriteToolsFragment;

import dagger.android.AndroidInjector;

/**
 * Declares how FavoriteToolsFragment is injected through the application's fragment dispatching
 * injector.
 */
public abstract class AppModule_GetFavoriteToolsFragment {

    /**
     * Subcomponent for FavoriteToolsFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface FavoriteToolsFragmentSubcomponent extends AndroidInjector<FavoriteToolsFragment> {
        /**
         * Dagger implements this builder. It builds a new subcomponent for each injection call.
         */
        abstract class Builder extends AndroidInjector.Builder<FavoriteToolsFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a FavoriteToolsFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetFavoriteToolsFragment.FavoriteToolsFragmentSubcomponent.Builder builder);
}
