package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.favorite.meditation.FavoriteMeditationFragment;

import dagger.android.AndroidInjector;

/**
 * Declares how FavoriteMeditationFragment is injected through the application's fragment
 * dispatching injector.
 */
public abstract class AppModule_GetFavoriteMeditationFragment {

    /**
     * Subcomponent for FavoriteMeditationFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface FavoriteMeditationFragmentSubcomponent extends AndroidInjector<FavoriteMeditationFragment> {
        /**
         * Dagger implements this builder. It builds a new subcomponent for each injection call.
         */
        abstract class Builder extends AndroidInjector.Builder<FavoriteMeditationFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a FavoriteMeditationFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetFavoriteMeditationFragment.FavoriteMeditationFragmentSubcomponent.Builder builder);
}
