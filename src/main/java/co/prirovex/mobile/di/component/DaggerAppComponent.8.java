package co.prirovex.mobile.di.component;

import app.injection.base.BaseFragmentInjector;
import app.category.details.item.CategoryItemFragment;
import app.client.core.ui.category.details.CategoryItemInjector;
import app.community.hub.inject.DiscussionFragment;
import app.community.hub.inject.DiscussionPresenterImpl;
import app.community.hub.inject.HubItemInjector;
import app.community.hub.list.inject.FeedbackCountPresenter;
import app.community.hub.list.inject.HubListInjector;
import app.community.hub.list.inject.UserFeedbackFragment;
import app.favorite.inject.FavoriteItemInjector;
import app.favorite.inject.FavouritePresenter;
import app.favorite.inject.FavouritesFragment;
import app.favorite.meditation.FavoriteMeditationFragment;
import app.favorite.meditation.FavoriteSectionInjector;
import app.favorite.lists.inject.FavoriteListInjector;
import app.favorite.lists.inject.FavoriteProgramsFragment;
import app.favorites.tools.FavoriteToolsFragment;
import app.favorites.tools.SharedPrefInjector;
import app.injection.home.childc.MeditationFragment;
import app.client.core.ui.home.tabs.meditation.MeditationFragmentInjector;
import app.injection.home.childc.MeditationListingPresenter;
import app.injection.home.childc.childcg.MeditationChildFragment;
import app.client.core.ui.home.tabs.meditation.child.MeditationChildInjector;
import app.injection.home.childe.ToolsFragment;
import app.client.core.ui.home.tabs.tools.ToolsFragmentInjector;
import app.injection.home.childe.ToolsPresenterImpl;
import app.quickstart.home.view.QuickStartFragment;
import app.client.core.ui.quickstart.view.QuickStartInjector;
import app.util.AppUtility;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.di.module.AppModule_FavoriteActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetCategoryDetailsFragment;
import co.prirovex.mobile.di.module.AppModule_GetDiscussionsFragment;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteMeditationFragment;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteProgramFragment;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteToolsFragment;
import co.prirovex.mobile.di.module.AppModule_GetMeditationChild;
import co.prirovex.mobile.di.module.AppModule_GetMeditationFragment;
import co.prirovex.mobile.di.module.AppModule_GetQuickStartFragment;
import co.prirovex.mobile.di.module.AppModule_GetToolsFragment;
import co.prirovex.mobile.di.module.AppModule_GetUserFeedbackFragment;

import javax.inject.Provider;

/**
 * Holds the application-wide providers and builds one Dagger subcomponent per fragment type. Each
 * subcomponent is created through its builder, used to inject a single fragment, and keeps no
 * state of its own.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Every builder below follows the same contract. seedInstance rejects null with a
     * NullPointerException. build() rejects a builder whose seed was never set with an
     * IllegalStateException naming the fragment class. Because the field is public, assigning it
     * directly skips the null check, but build() still refuses a null seed.
     */
    public final class MeditationChildSubcomponentBuilder extends AppModule_GetMeditationChild.MeditationChildSubcomponent.Builder {
        public MeditationChildFragment seedInstance;

        /**
         * The constructor is private, so only the enclosing component can create this builder.
         * Callers must go through the component rather than building the subcomponent themselves.
         */
        private MeditationChildSubcomponentBuilder() { }

        @Override
        public AppModule_GetMeditationChild.MeditationChildSubcomponent build() {
            // A missing seed is reported here, before any injection is attempted, rather than as a
            // later NullPointerException inside inject.
            if (seedInstance == null) {
                throw new IllegalStateException(MeditationChildFragment.class.getCanonicalName() + " must be set");
            }
            return new MeditationChildSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MeditationChildFragment instance) {
            // Null is rejected at the call site, so a non-null seed is the only value this method
            // can store.
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class ToolsFragmentSubcomponentBuilder extends AppModule_GetToolsFragment.ToolsFragmentSubcomponent.Builder {
        public ToolsFragment seedInstance;

        private ToolsFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetToolsFragment.ToolsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ToolsFragment.class.getCanonicalName() + " must be set");
            }
            return new ToolsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ToolsFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class DiscussionsFragmentSubcomponentBuilder extends AppModule_GetDiscussionsFragment.DiscussionsFragmentSubcomponent.Builder {
        public DiscussionFragment seedInstance;

        private DiscussionsFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetDiscussionsFragment.DiscussionsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(DiscussionFragment.class.getCanonicalName() + " must be set");
            }
            return new DiscussionsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DiscussionFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    /**
     * Must be assigned before any subcomponent injects. Every inject method below dereferences it,
     * so a null field fails with a NullPointerException at the moment a fragment is injected, not
     * when the component is built.
     */
    public Provider<ApiInterface> provideApiInterfaceProvider;

    /**
     * Read twice during most injections: once for the base fragment field and once for the
     * fragment's own field. Both fields hold the same object only if this provider returns one
     * shared instance. A provider that creates a new object on each get() would give the fragment
     * two separate preference objects.
     */
    public Provider<MySharedPref> providesSharedPrefProvider;

    /**
     * Read once per presenter. Each presenter constructor receives whatever this provider returns
     * at that moment.
     */
    public Provider<AppUtility> providesUtilityProvider;

    public final class CategoryProgramDetailsFragmentSubcomponentBuilder extends AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent.Builder {
        public CategoryItemFragment seedInstance;

        private CategoryProgramDetailsFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CategoryItemFragment.class.getCanonicalName() + " must be set");
            }
            return new CategoryProgramDetailsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CategoryItemFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class UserFeedbackFragmentSubcomponentBuilder extends AppModule_GetUserFeedbackFragment.UserFeedbackFragmentSubcomponent.Builder {
        public UserFeedbackFragment seedInstance;

        private UserFeedbackFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetUserFeedbackFragment.UserFeedbackFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(UserFeedbackFragment.class.getCanonicalName() + " must be set");
            }
            return new UserFeedbackFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(UserFeedbackFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class FavoriteMeditationFragmentSubcomponentBuilder extends AppModule_GetFavoriteMeditationFragment.FavoriteMeditationFragmentSubcomponent.Builder {
        public FavoriteMeditationFragment seedInstance;

        private FavoriteMeditationFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetFavoriteMeditationFragment.FavoriteMeditationFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(FavoriteMeditationFragment.class.getCanonicalName() + " must be set");
            }
            return new FavoriteMeditationFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FavoriteMeditationFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class FavoriteProgramFragmentSubcomponentBuilder extends AppModule_GetFavoriteProgramFragment.FavoriteProgramFragmentSubcomponent.Builder {
        public FavoriteProgramsFragment seedInstance;

        private FavoriteProgramFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetFavoriteProgramFragment.FavoriteProgramFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(FavoriteProgramsFragment.class.getCanonicalName() + " must be set");
            }
            return new FavoriteProgramFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FavoriteProgramsFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class FavoriteToolsFragmentSubcomponentBuilder extends AppModule_GetFavoriteToolsFragment.FavoriteToolsFragmentSubcomponent.Builder {
        public FavoriteToolsFragment seedInstance;

        private FavoriteToolsFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetFavoriteToolsFragment.FavoriteToolsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(FavoriteToolsFragment.class.getCanonicalName() + " must be set");
            }
            return new FavoriteToolsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FavoriteToolsFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class MeditationFragmentSubcomponentBuilder extends AppModule_GetMeditationFragment.MeditationFragmentSubcomponent.Builder {
        public MeditationFragment seedInstance;

        private MeditationFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetMeditationFragment.MeditationFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MeditationFragment.class.getCanonicalName() + " must be set");
            }
            return new MeditationFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MeditationFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class QuickStartFragmentSubcomponentBuilder extends AppModule_GetQuickStartFragment.QuickStartFragmentSubcomponent.Builder {
        public QuickStartFragment seedInstance;

        private QuickStartFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetQuickStartFragment.QuickStartFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(QuickStartFragment.class.getCanonicalName() + " must be set");
            }
            return new QuickStartFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(QuickStartFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    /**
     * Every subcomponent impl below ignores its builder. The seed fragment is not kept, and the
     * fragment actually injected is the argument passed to inject.
     */
    public final class MeditationChildSubcomponentImpl implements AppModule_GetMeditationChild.MeditationChildSubcomponent {
        private MeditationChildSubcomponentImpl(MeditationChildSubcomponentBuilder builder) {
        }

        @Override
        public void inject(MeditationChildFragment arg0) {
            injectMeditationChild(arg0);
        }

        /**
         * Base fields are filled first, then the fragment's own fields. All of this happens inside
         * the single inject call, so every field is set once inject returns.
         */
        private MeditationChildFragment injectMeditationChild(MeditationChildFragment instance) {
            // Every fragment receives the same kind of activity-level injector here, so fragments
            // it creates can be injected in turn.
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            MeditationChildInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    public final class ToolsFragmentSubcomponentImpl implements AppModule_GetToolsFragment.ToolsFragmentSubcomponent {
        private ToolsFragmentSubcomponentImpl(ToolsFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ToolsFragment arg0) {
            injectToolsFragment(arg0);
        }

        /**
         * A new presenter is created on every injection. Two fragments, or one fragment injected
         * twice, never share a presenter instance.
         */
        private ToolsPresenterImpl getToolsPresenter() {
            return new ToolsPresenterImpl(provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
        }

        /**
         * The presenter is created only after both preference fields are assigned. It also
         * receives its own ApiInterface from the provider at that point.
         */
        private ToolsFragment injectToolsFragment(ToolsFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            ToolsFragmentInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            ToolsFragmentInjector.injectPresenter(instance, getToolsPresenter());
            return instance;
        }
    }

    public final class DiscussionsFragmentSubcomponentImpl implements AppModule_GetDiscussionsFragment.DiscussionsFragmentSubcomponent {
        private DiscussionsFragmentSubcomponentImpl(DiscussionsFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(DiscussionFragment arg0) {
            injectDiscussionsFragment(arg0);
        }

        /**
         * Creates a new presenter per injection, built from the current ApiInterface and
         * AppUtility.
         */
        private DiscussionPresenterImpl getDiscussionsPresenter() {
            return new DiscussionPresenterImpl(provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
        }

        /**
         * This fragment receives only the base fields and a presenter, with no extra preference
         * field beyond the base one.
         */
        private DiscussionFragment injectDiscussionsFragment(DiscussionFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            HubItemInjector.injectLinks(instance, getDiscussionsPresenter());
            return instance;
        }
    }

    public final class UserFeedbackFragmentSubcomponentImpl implements AppModule_GetUserFeedbackFragment.UserFeedbackFragmentSubcomponent {
        private UserFeedbackFragmentSubcomponentImpl(UserFeedbackFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(UserFeedbackFragment arg0) {
            injectUserFeedbackFragment(arg0);
        }

        /**
         * Creates a new presenter per injection, in the same way as the other presenter factories.
         */
        private FeedbackCountPresenter getUserFeedBackPresenter() {
            return new FeedbackCountPresenter(provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());

        }

        /**
         * Same shape as the discussion injection: base fields, then one presenter passed through
         * HubListInjector.
         */
        private UserFeedbackFragment injectUserFeedbackFragment(UserFeedbackFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            HubListInjector.injectLinks(instance, getUserFeedBackPresenter());
            return instance;
        }
    }

    public final class FavoriteMeditationFragmentSubcomponentImpl implements AppModule_GetFavoriteMeditationFragment.FavoriteMeditationFragmentSubcomponent {
        private FavoriteMeditationFragmentSubcomponentImpl(FavoriteMeditationFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(FavoriteMeditationFragment arg0) {
            injectFavoriteMeditationFragment(arg0);
        }

        /**
         * This injection uses only preferences: the base field and a second one set through
         * FavoriteSectionInjector. No presenter or ApiInterface is involved.
         */
        private FavoriteMeditationFragment injectFavoriteMeditationFragment(
                FavoriteMeditationFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            FavoriteSectionInjector.injectPrefs(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    public final class FavoriteProgramFragmentSubcomponentImpl implements AppModule_GetFavoriteProgramFragment.FavoriteProgramFragmentSubcomponent {
        private FavoriteProgramFragmentSubcomponentImpl(FavoriteProgramFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(FavoriteProgramsFragment arg0) {
            injectFavoriteProgramFragment(arg0);
        }

        /**
         * Preferences only, with the second field set through FavoriteListInjector.
         */
        private FavoriteProgramsFragment injectFavoriteProgramFragment(FavoriteProgramsFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            FavoriteListInjector.injectPrefs(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    public final class FavoriteToolsFragmentSubcomponentImpl implements AppModule_GetFavoriteToolsFragment.FavoriteToolsFragmentSubcomponent {
        private FavoriteToolsFragmentSubcomponentImpl(FavoriteToolsFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(FavoriteToolsFragment arg0) {
            injectFavoriteToolsFragment(arg0);
        }

        /**
         * Preferences only, with the second field set through SharedPrefInjector.
         */
        private FavoriteToolsFragment injectFavoriteToolsFragment(FavoriteToolsFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            SharedPrefInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    public final class MeditationFragmentSubcomponentImpl implements AppModule_GetMeditationFragment.MeditationFragmentSubcomponent {
        private MeditationFragmentSubcomponentImpl(MeditationFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(MeditationFragment arg0) {
            injectMeditationFragment(arg0);
        }

        /**
         * Creates a new presenter per injection.
         */
        private MeditationListingPresenter getMeditationPresenter() {
            return new MeditationListingPresenter(provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
        }

        /**
         * Unlike the tools injection, the presenter is assigned before the fragment's own
         * preference field. Both are assigned before inject returns.
         */
        private MeditationFragment injectMeditationFragment(MeditationFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            MeditationFragmentInjector.injectPresenter(instance, getMeditationPresenter());
            MeditationFragmentInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    public final class QuickStartFragmentSubcomponentImpl implements AppModule_GetQuickStartFragment.QuickStartFragmentSubcomponent {
        private QuickStartFragmentSubcomponentImpl(QuickStartFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(QuickStartFragment arg0) {
            injectQuickStartFragment(arg0);
        }

        /**
         * Preferences only, with the second field set through QuickStartInjector.
         */
        private QuickStartFragment injectQuickStartFragment(QuickStartFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            QuickStartInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    /**
     * Injects FavouritesFragment, which receives both preferences and a presenter.
     */
    public final class FavoriteBaseFragmentSubcomponentImpl implements AppModule_FavoriteActivityScreen.FavoriteBaseFragmentSubcomponent {
        private FavoriteBaseFragmentSubcomponentImpl(FavoriteBaseFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(FavouritesFragment arg0) {
            injectFavoriteBaseFragment(arg0);
        }

        /**
         * Creates a new presenter per injection, from the current ApiInterface and AppUtility.
         */
        private FavouritePresenter getFavouritePresenter() {
            return new FavouritePresenter(provideApiInterfaceProvider.get(),
                    (AppUtility) providesUtilityProvider.get());
        }

        /**
         * Preferences are assigned before the presenter, and every field is set before inject
         * returns.
         */
        private FavouritesFragment injectFavoriteBaseFragment(FavouritesFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            FavoriteItemInjector.injectPrefs(instance, providesSharedPrefProvider.get());
            FavoriteItemInjector.injectOptions(instance, getFavouritePresenter());
            return instance;
        }
    }

    public final class CategoryProgramDetailsFragmentSubcomponentImpl implements AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent {
        private CategoryProgramDetailsFragmentSubcomponentImpl(CategoryProgramDetailsFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(CategoryItemFragment arg0) {
            injectCategoryProgramDetailsFragment(arg0);
        }

        /**
         * Preferences only, with the second field set through CategoryItemInjector.
         */
        private CategoryItemFragment injectCategoryProgramDetailsFragment(CategoryItemFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            CategoryItemInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }
}
