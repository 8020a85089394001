package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.home.view.HomeFragment;

import dagger.android.AndroidInjector;

/**
 * Declares how HomeFragment is injected through the application's fragment dispatching injector.
 */
public abstract class AppModule_GetHomeFragment {

    /**
     * Subcomponent for HomeFragment; with no scope annotation, bindings are not shared between
     * requests.
     */
    public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
        /**
         * Dagger implements this builder. It builds a new subcomponent for each injection call.
         */
        abstract class Builder extends AndroidInjector.Builder<HomeFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a HomeFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetHomeFragment.HomeFragmentSubcomponent.Builder builder);
}
