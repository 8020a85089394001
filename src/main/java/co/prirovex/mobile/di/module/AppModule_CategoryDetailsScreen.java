/*
 * Pairs an injector subcomponent for CategoryProgramListingActivity with an abstract method that
 * returns the subcomponent's builder typed as an injector factory for Activity.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_CategoryDetailsScreen {

    @PerActivity
    public interface CategoryProgramListingActivitySubcomponent extends AndroidInjector<CategoryProgramListingActivity> {
        /**
         * It is nested in an interface, so it is implicitly public and static, and its type
         * argument must match the subcomponent's.
         */
        abstract class Builder extends AndroidInjector.Builder<CategoryProgramListingActivity> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_CategoryDetailsScreen.CategoryProgramListingActivitySubcomponent.Builder builder);
}
