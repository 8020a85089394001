package co.prirovex.mobile.di.module;

import androidx.fragment.app.Fragment;

import app.tools.details.ToolsDetailsFragment;
import co.prirovex.mobile.di.scope.PerActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetToolsDetailScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ToolsDetailsFragment
     * instance.
     */
    @PerActivity
    public interface ToolsDetailsFragmentSubcomponent extends AndroidInjector<ToolsDetailsFragment> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ToolsDetailsFragment being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<ToolsDetailsFragment> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ToolsDetailsFragment asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent.Builder builder);
}
