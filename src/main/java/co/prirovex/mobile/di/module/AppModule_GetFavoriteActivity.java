/*
 * Declares a PerActivity-scoped subcomponent that injects FavoriteActivity, and an abstract method
 * that returns the subcomponent's builder typed as an injector factory for Activity.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.favorite.FavoriteActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetFavoriteActivity {

    /**
     * The PerActivity annotation limits this subcomponent's scoped bindings to one injector for
     * FavoriteActivity.
     */
    @PerActivity
    public interface FavoriteActivitySubcomponent extends AndroidInjector<FavoriteActivity> {
        abstract class Builder extends AndroidInjector.Builder<FavoriteActivity> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetFavoriteActivity.FavoriteActivitySubcomponent.Builder builder);
}
