/*
 * Declares a subcomponent that injects CategoriesFragment, and an abstract method that exposes its
 * builder as an AndroidInjector.Factory for Fragment.
 */
package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.injection.home.childa.CategoriesFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCategoriesFragment {

    public interface CategoriesFragmentSubcomponent extends AndroidInjector<CategoriesFragment> {
        abstract class Builder extends AndroidInjector.Builder<CategoriesFragment> {
        }
    }


    /**
     * AndroidInjector.Builder is already an AndroidInjector.Factory, so no adapter is needed.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetCategoriesFragment.CategoriesFragmentSubcomponent.Builder builder);
}
