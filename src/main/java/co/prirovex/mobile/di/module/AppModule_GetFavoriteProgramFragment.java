package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.favorite.lists.inject.FavoriteProgramsFragment;

import dagger.android.AndroidInjector;

/**
 * Declares how FavoriteProgramsFragment is injected through the application's fragment dispatching
 * injector.
 */
public abstract class AppModule_GetFavoriteProgramFragment {

    /**
     * Subcomponent for FavoriteProgramsFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface FavoriteProgramFragmentSubcomponent extends AndroidInjector<FavoriteProgramsFragment> {
        /**
         * Dagger implements this builder. It builds a new subcomponent for each injection call.
         */
        abstract class Builder extends AndroidInjector.Builder<FavoriteProgramsFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a FavoriteProgramsFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetFavoriteProgramFragment.FavoriteProgramFragmentSubcomponent.Builder builder);
}
