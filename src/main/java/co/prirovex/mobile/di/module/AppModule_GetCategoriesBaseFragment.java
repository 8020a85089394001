/*
 * Declares an injector subcomponent for HomeCategoriesFragment, and an abstract method that
 * returns the subcomponent's builder as a Fragment injector factory.
 */
package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.ui.home.categories.HomeCategoriesFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCategoriesBaseFragment {

    public interface CategoriesBaseFragmentSubcomponent extends AndroidInjector<HomeCategoriesFragment> {
        /**
         * Because it is nested in an interface, this builder is implicitly public and static.
         */
        abstract class Builder extends AndroidInjector.Builder<HomeCategoriesFragment> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetCategoriesBaseFragment.CategoriesBaseFragmentSubcomponent.Builder builder);
}
