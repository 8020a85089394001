/*
 * Declares an injector subcomponent for ProgressCategoryFragment, plus an abstract method that
 * returns its builder as an AndroidInjector.Factory for Fragment subclasses.
 */
package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.category.details.item.ProgressCategoryFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCategoryProgramDetailsNewFragment {

    /**
     * Unlike the activity subcomponents, this subcomponent has no PerActivity scope annotation.
     */
    public interface CategoryProgressFragmentSubcomponent extends AndroidInjector<ProgressCategoryFragment> {
        abstract class Builder extends AndroidInjector.Builder<ProgressCategoryFragment> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetCategoryProgramDetailsNewFragment.CategoryProgressFragmentSubcomponent.Builder builder);
}
