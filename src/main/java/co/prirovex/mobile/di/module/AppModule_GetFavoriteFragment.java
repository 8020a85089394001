package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.favorite.entries.inject.FavoriteDownloadFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetFavoriteFragment {

    /**
     * Subcomponent for FavoriteDownloadFragment; with no scope annotation, bindings are created
     * anew for each request.
     */
    public interface FavoriteDownloadFragmentSubcomponent extends AndroidInjector<FavoriteDownloadFragment> {
        abstract class Builder extends AndroidInjector.Builder<FavoriteDownloadFragment> {
        }
    }


    /**
     * Fragment-keyed injector factory used when a FavoriteDownloadFragment asks to be injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent.Builder builder);
}
