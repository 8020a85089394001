/*
 * Declares an injector subcomponent for AboutUsFragment, with an abstract method that returns its
 * builder as an injector factory for androidx Fragment subclasses.
 */
package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.aboutus.AboutUsFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetAboutUsFragment {

    public interface AboutUsFragmentSubcomponent extends AndroidInjector<AboutUsFragment> {
        /**
         * It is implicitly public and static because it is nested in an interface.
         */
        abstract class Builder extends AndroidInjector.Builder<AboutUsFragment> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetAboutUsFragment.AboutUsFragmentSubcomponent.Builder builder);
}
