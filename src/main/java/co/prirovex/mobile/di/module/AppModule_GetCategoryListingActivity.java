/*
 * Declares a PerActivity-scoped subcomponent that injects CategoryListingActivity, and an abstract
 * method that returns its builder as an injector factory for Activity subclasses.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.category_listing.CategoryListingActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCategoryListingActivity {

    @PerActivity
    public interface CategoryListingActivitySubcomponent extends AndroidInjector<CategoryListingActivity> {
        abstract class Builder extends AndroidInjector.Builder<CategoryListingActivity> {
        }
    }


    /**
     * This is valid because AndroidInjector.Builder implements AndroidInjector.Factory for the
     * same target type.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent.Builder builder);
}
