/*
 * Declares an injector subcomponent for FavouritesFragment, plus an abstract method that exposes
 * its builder as a Fragment injector factory.
 */
package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.favorite.inject.FavouritesFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_FavoriteActivityScreen {

    /**
     * This subcomponent has no PerActivity annotation, unlike the activity subcomponents.
     */
    public interface FavoriteBaseFragmentSubcomponent extends AndroidInjector<FavouritesFragment> {
        abstract class Builder extends AndroidInjector.Builder<FavouritesFragment> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_FavoriteActivityScreen.FavoriteBaseFragmentSubcomponent.Builder builder);
}
