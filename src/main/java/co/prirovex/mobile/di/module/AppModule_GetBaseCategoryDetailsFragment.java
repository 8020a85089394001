/*
 * Declares an injector subcomponent for CategoryDetailsFragment, with an abstract method that
 * returns its builder as an injector factory for Fragment subclasses.
 */
package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.category.details.CategoryDetailsFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetBaseCategoryDetailsFragment {

    /**
     * This subcomponent carries no scope annotation, in contrast to the activity subcomponents.
     */
    public interface BaseCategoryDetailsFragmentSubcomponent extends AndroidInjector<CategoryDetailsFragment> {
        abstract class Builder extends AndroidInjector.Builder<CategoryDetailsFragment> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetBaseCategoryDetailsFragment.BaseCategoryDetailsFragmentSubcomponent.Builder builder);
}
