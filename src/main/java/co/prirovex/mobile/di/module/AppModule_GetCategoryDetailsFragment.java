/*
 * Declares an injector subcomponent for CategoryItemFragment, with an abstract method that returns
 * that subcomponent's builder typed as a Fragment injector factory.
 */
package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.category.details.item.CategoryItemFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCategoryDetailsFragment {

    public interface CategoryProgramDetailsFragmentSubcomponent extends AndroidInjector<CategoryItemFragment> {
        /**
         * Its type argument must stay CategoryItemFragment to match the subcomponent it builds.
         */
        abstract class Builder extends AndroidInjector.Builder<CategoryItemFragment> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent.Builder builder);
}
