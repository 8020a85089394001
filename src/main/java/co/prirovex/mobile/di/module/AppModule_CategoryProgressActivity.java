/*
 * Declares a subcomponent that injects CategoryProgressActivity, and an abstract method that hands
 * back its builder as an AndroidInjector.Factory for Activity subclasses.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.category_progress.CategoryProgressActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_CategoryProgressActivity {

    /**
     * The PerActivity annotation ties the subcomponent's scoped bindings to this one injector.
     */
    @PerActivity
    public interface CategoryProgressActivitySubcomponent extends AndroidInjector<CategoryProgressActivity> {
        abstract class Builder extends AndroidInjector.Builder<CategoryProgressActivity> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(CategoryProgressActivitySubcomponent.Builder builder);
}
