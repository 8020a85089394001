/*
 * Declares a subcomponent that injects CategoryProgressNewActivity, and an abstract method that
 * returns its builder widened to an Activity injector factory.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_CategoryProgressNewActivity {

    @PerActivity
    public interface CategoryProgressNewActivitySubcomponent extends AndroidInjector<CategoryProgressNewActivity> {
        abstract class Builder extends AndroidInjector.Builder<CategoryProgressNewActivity> {
        }
    }


    /**
     * This works without conversion because AndroidInjector.Builder is itself an
     * AndroidInjector.Factory for the same type.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(CategoryProgressNewActivitySubcomponent.Builder builder);
}
