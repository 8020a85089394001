package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.favorite.entries.inject.FavouriteDownloadFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetFavoriteFragment {

    /**
     * Subcomponent for FavouriteDownloadFragment; with no scope annotation, bindings are created
     * anew for each request.
     */
    public interface FavoriteDownloadFragmentSubcomponent extends AndroidInjector<FavouriteDownloadFragment> {
        abstract class Builder extends AndroidInjector.Builder<FavouriteDownloadFragment> {
        }
    }


    /**
     * Fragment-keyed injector factory used when a FavouriteDownloadFragment asks to be injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent.Builder builder);
}
