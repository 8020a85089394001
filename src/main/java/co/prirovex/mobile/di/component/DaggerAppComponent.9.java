package co.prirovex.mobile.di.component;

import app.injection.base.BaseActivityInjector;
import app.injection.base.BaseFragmentInjector;
import app.category.CategoryListingActivityMembersInjector;
import app.category.CategoryPresenter;
import app.favorite.inject.FavouritesFragment;
import app.injection.home.meditationlisting.MediationListingActivityInjector;
import app.injection.home.childc.MeditationListingPresenter;
import app.injection.topic.InterestPresenterImpl;
import app.injection.topic.TopicInterestActivityMembersInjector;
import app.share.inject.ShareActivityInjector;
import app.subscription2.LatestSubscriptionActivityInjector;
import app.subscription2.NewSubscriptionFinalStepActivityInjector;
import app.subscription2.SubscriptionPresenterImpl;
import app.tools.details.ToolDetailsItemInjector;
import app.tools.details.ToolsDetailsFragment;
import app.tools.details.ToolsDetailsPresenter;
import app.injection.toolslisting.ToolsListingActivityInjector;
import app.injection.toolslisting.ToolsPresenterImpl;
import app.util.AppUtility;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.di.module.AppModule_FavoriteActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetCategoryListingActivity;
import co.prirovex.mobile.di.module.AppModule_GetLatestSubscriptionScreen;
import co.prirovex.mobile.di.module.AppModule_GetMeditationListingActivity;
import co.prirovex.mobile.di.module.AppModule_GetNewSubscriptionFinalStepActivity;
import co.prirovex.mobile.di.module.AppModule_GetShareActivity;
import co.prirovex.mobile.di.module.AppModule_GetToolsDetailScreen;
import co.prirovex.mobile.di.module.AppModule_GetToolsListingActivity;
import co.prirovex.mobile.di.module.AppModule_GetTopicInterestActivity;
import co.prirovex.mobile.view.category_listing.CategoryListingActivity;
import co.prirovex.mobile.view.home.meditation_listing.MediationListingActivity;
import co.prirovex.mobile.view.intro.topicinterest.TopicInterestActivity;
import co.prirovex.mobile.view.share.ShareActivity;
import co.prirovex.mobile.view.subscription.LatestSubscriptionActivity;
import co.prirovex.mobile.view.subscription.NewSubscriptionFinalStepActivity;
import co.prirovex.mobile.view.tools_listing.ToolsListingActivity;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Root component that hands each screen its dependencies. The four provider fields are read at
 * injection time, not at construction, so they must all be assigned before any subcomponent's
 * inject runs, or that call fails with a NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Supplies the API client that every presenter built below receives as its first constructor
     * argument.
     */
    public Provider<ApiInterface> provideApiInterfaceProvider;

    public Provider<MySharedPref> providesSharedPrefProvider;

    /**
     * Read only by activity injections. The tools detail fragment is the one target shown that
     * never receives a DBHelper.
     */
    public Provider<DBHelper> providesDBHelperProvider;

    /**
     * Each presenter receives this as its second constructor argument. Some screens also receive
     * it directly as a session or helper field.
     */
    public Provider<AppUtility> providesUtilityProvider;


    /**
     * Builder for the favourites fragment subcomponent. It follows the same seed-then-build
     * contract as the other builders in this class.
     */
    public final class FavoriteBaseFragmentSubcomponentBuilder
            extends AppModule_FavoriteActivityScreen.FavoriteBaseFragmentSubcomponent.Builder {
        public FavouritesFragment seedInstance;

        /**
         * Private, so builders can only be created from inside this component.
         */
        private FavoriteBaseFragmentSubcomponentBuilder() {}

        @Override
        public AppModule_FavoriteActivityScreen.FavoriteBaseFragmentSubcomponent build() {
            // Build fails fast if seedInstance was never called, because every builder requires
            // its seed. A null seed cannot get this far, since seedInstance rejects it.
            if (seedInstance == null) {
                throw new IllegalStateException(FavouritesFragment.class.getCanonicalName() + " must be set");
            }
            return new FavoriteBaseFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FavouritesFragment instance) {
            // Preconditions.checkNotNull throws NullPointerException on null, so
            // seedInstance(null) fails immediately rather than at build time.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }


    public final class LatestSubscriptionActivitySubcomponentBuilder
            extends AppModule_GetLatestSubscriptionScreen.LatestSubscriptionActivitySubcomponent.Builder {
        public LatestSubscriptionActivity seedInstance;

        private LatestSubscriptionActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetLatestSubscriptionScreen.LatestSubscriptionActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(LatestSubscriptionActivity.class.getCanonicalName() + " must be set");
            }
            return new LatestSubscriptionActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LatestSubscriptionActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects one LatestSubscriptionActivity per inject call. It keeps no state of its own.
     */
    public final class LatestSubscriptionActivitySubcomponentImpl implements AppModule_GetLatestSubscriptionScreen.LatestSubscriptionActivitySubcomponent {

        /**
         * The builder and its seed instance are not kept. Injection uses only the instance passed
         * to inject.
         */
        private LatestSubscriptionActivitySubcomponentImpl(LatestSubscriptionActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(LatestSubscriptionActivity instance) {
            injectLatestSubscriptionActivity(instance);
        }

        /**
         * Base-class fields are filled first, then the screen's own fields. Writes to any field
         * set by both would keep the later value.
         */
        private LatestSubscriptionActivity injectLatestSubscriptionActivity(
                LatestSubscriptionActivity latestSubscriptionActivity) {
            BaseActivityInjector.injectActivityProvider(latestSubscriptionActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(latestSubscriptionActivity,
                    getDispatchingAndroidInjectorOfFragment());
            // Prefs are fetched twice, here and again in injectPrefs below. Base and screen fields
            // hold the same object only if this provider returns one shared instance.
            BaseActivityInjector.injectPref(latestSubscriptionActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(latestSubscriptionActivity, providesDBHelperProvider.get());
            // Each call builds a fresh presenter, so presenters are never shared between screens
            // or between two injections of the same screen.
            LatestSubscriptionActivityInjector.injectData(latestSubscriptionActivity,
                    getBuySubscriptionPresenter());
            LatestSubscriptionActivityInjector.injectPrefs(latestSubscriptionActivity, providesSharedPrefProvider.get());
            LatestSubscriptionActivityInjector.injectSession(latestSubscriptionActivity, providesUtilityProvider.get());
            return latestSubscriptionActivity;
        }

        /**
         * Presenter argument order is API client, then utility. Swapping the two providers would
         * not compile only if their types differ.
         */
        private SubscriptionPresenterImpl getBuySubscriptionPresenter() {
            return new SubscriptionPresenterImpl(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class ToolsDetailsFragmentSubcomponentBuilder
            extends AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent.Builder {
        public ToolsDetailsFragment seedInstance;

        private ToolsDetailsFragmentSubcomponentBuilder() {}

        @Override
        public AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ToolsDetailsFragment.class.getCanonicalName() + " must be set");
            }
            return new ToolsDetailsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ToolsDetailsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Fragment injection fills fewer base fields than activity injection: no fragment dispatcher
     * and no DBHelper.
     */
    public final class ToolsDetailsFragmentSubcomponentImpl implements AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent {

        private ToolsDetailsFragmentSubcomponentImpl(ToolsDetailsFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(ToolsDetailsFragment instance) {
            injectToolsDetailsFragment(instance);
        }

        /**
         * The base step runs before the screen-specific presenter and prefs are set.
         */
        private ToolsDetailsFragment injectToolsDetailsFragment(ToolsDetailsFragment toolsDetailsFragment) {
            // The fragment dispatching injector is what gets passed here, even though the target
            // member is named for activities.
            BaseFragmentInjector.injectActivityProvider(toolsDetailsFragment,
                    getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(toolsDetailsFragment, providesSharedPrefProvider.get());
            // Creates a new ToolsDetailsPresenter for every fragment instance injected.
            ToolDetailsItemInjector.injectPresenter(toolsDetailsFragment, getToolsDetailsPresenter());
            ToolDetailsItemInjector.injectPrefs(toolsDetailsFragment, providesSharedPrefProvider.get());
            return toolsDetailsFragment;
        }

        private ToolsDetailsPresenter getToolsDetailsPresenter() {
            return new ToolsDetailsPresenter(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class MediationListingActivitySubcomponentBuilder
            extends AppModule_GetMeditationListingActivity.MediationListingActivitySubcomponent.Builder {
        public MediationListingActivity seedInstance;

        private MediationListingActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetMeditationListingActivity.MediationListingActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MediationListingActivity.class.getCanonicalName()
                        + " must be set");
            }
            return new MediationListingActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MediationListingActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Meditation listing screen injection. It is the only activity here whose own injector
     * receives the utility object as a field named helper.
     */
    public final class MediationListingActivitySubcomponentImpl implements AppModule_GetMeditationListingActivity.MediationListingActivitySubcomponent {

        private MediationListingActivitySubcomponentImpl(MediationListingActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(MediationListingActivity instance) {
            injectMediationListingActivity(instance);
        }

        /**
         * The base activity fields come first: both dispatchers, prefs and DBHelper. Then come
         * presenter, shared prefs and helper.
         */
        private MediationListingActivity injectMediationListingActivity(
                MediationListingActivity mediationListingActivity) {
            BaseActivityInjector.injectActivityProvider(mediationListingActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(mediationListingActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(mediationListingActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(mediationListingActivity, providesDBHelperProvider.get());
            MediationListingActivityInjector.injectPresenter(mediationListingActivity,
                    getMeditationPresenter());
            MediationListingActivityInjector.injectSharedPref(mediationListingActivity,
                    providesSharedPrefProvider.get());
            MediationListingActivityInjector.injectHelper(mediationListingActivity,
                    providesUtilityProvider.get());
            return mediationListingActivity;
        }

        /**
         * A new presenter is made per injection, built from the same API and utility providers as
         * the other screens.
         */
        private MeditationListingPresenter getMeditationPresenter() {
            return new MeditationListingPresenter(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class TopicInterestActivitySubcomponentBuilder
            extends AppModule_GetTopicInterestActivity.TopicInterestActivitySubcomponent.Builder {
        public TopicInterestActivity seedInstance;

        private TopicInterestActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetTopicInterestActivity.TopicInterestActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(TopicInterestActivity.class.getCanonicalName()
                        + " must be set");
            }
            return new TopicInterestActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TopicInterestActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Topic interest screen injection. Its presenter is passed through a member named
     * injectProvider and is not a javax Provider.
     */
    public final class TopicInterestActivitySubcomponentImpl implements AppModule_GetTopicInterestActivity.TopicInterestActivitySubcomponent {

        private TopicInterestActivitySubcomponentImpl(TopicInterestActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(TopicInterestActivity instance) {
            injectTopicInterestActivity(instance);
        }

        /**
         * The standard four base activity fields come first, then the presenter and preferences.
         */
        private TopicInterestActivity injectTopicInterestActivity(TopicInterestActivity topicInterestActivity) {
            BaseActivityInjector.injectActivityProvider(topicInterestActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(topicInterestActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(topicInterestActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(topicInterestActivity, providesDBHelperProvider.get());
            TopicInterestActivityMembersInjector.injectProvider(topicInterestActivity,
                    getTopicInterestPresenter());
            TopicInterestActivityMembersInjector.injectPreferences(topicInterestActivity,
                    providesSharedPrefProvider.get());
            return topicInterestActivity;
        }

        private InterestPresenterImpl getTopicInterestPresenter() {
            return new InterestPresenterImpl(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class ToolsListingActivitySubcomponentBuilder
            extends AppModule_GetToolsListingActivity.ToolsListingActivitySubcomponent.Builder {
        public ToolsListingActivity seedInstance;

        private ToolsListingActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetToolsListingActivity.ToolsListingActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ToolsListingActivity.class.getCanonicalName()
                        + " must be set");
            }
            return new ToolsListingActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ToolsListingActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Tools listing screen injection. Unlike the meditation screen, it receives no utility object
     * directly, only through its presenter.
     */
    public final class ToolsListingActivitySubcomponentImpl implements AppModule_GetToolsListingActivity.ToolsListingActivitySubcomponent {

        private ToolsListingActivitySubcomponentImpl(ToolsListingActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ToolsListingActivity instance) {
            injectToolsListingActivity(instance);
        }

        /**
         * The base activity fields come first, then the new presenter and shared prefs.
         */
        private ToolsListingActivity injectToolsListingActivity(ToolsListingActivity toolsListingActivity) {
            BaseActivityInjector.injectActivityProvider(toolsListingActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(toolsListingActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(toolsListingActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(toolsListingActivity, providesDBHelperProvider.get());
            ToolsListingActivityInjector.injectPresenter(toolsListingActivity, getToolsListingPresenter());
            ToolsListingActivityInjector.injectSharedPref(toolsListingActivity,
                    providesSharedPrefProvider.get());
            return toolsListingActivity;
        }

        private ToolsPresenterImpl getToolsListingPresenter() {
            return new ToolsPresenterImpl(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class CategoryListingActivitySubcomponentBuilder
            extends AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent.Builder {
        public CategoryListingActivity seedInstance;

        private CategoryListingActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CategoryListingActivity.class.getCanonicalName()
                        + " must be set");
            }
            return new CategoryListingActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CategoryListingActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Category listing screen injection, following the same base-then-screen order as the other
     * activities.
     */
    public final class CategoryListingActivitySubcomponentImpl implements AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent {

        private CategoryListingActivitySubcomponentImpl(CategoryListingActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(CategoryListingActivity instance) {
            injectCategoryListingActivity(instance);
        }

        /**
         * Fills the four base activity fields, then a fresh CategoryPresenter and prefs.
         */
        private CategoryListingActivity injectCategoryListingActivity(
                CategoryListingActivity categoryListingActivity) {
            BaseActivityInjector.injectActivityProvider(categoryListingActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(categoryListingActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(categoryListingActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(categoryListingActivity, providesDBHelperProvider.get());
            CategoryListingActivityMembersInjector.injectPresenter(categoryListingActivity, getCategoriesListingPresenter());
            CategoryListingActivityMembersInjector.injectPrefs(categoryListingActivity, providesSharedPrefProvider.get());
            return categoryListingActivity;
        }

        private CategoryPresenter getCategoriesListingPresenter() {
            return new CategoryPresenter(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class ShareActivitySubcomponentBuilder
            extends AppModule_GetShareActivity.ShareActivitySubcomponent.Builder {
        public ShareActivity seedInstance;

        private ShareActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetShareActivity.ShareActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ShareActivity.class.getCanonicalName() + " must be set");
            }
            return new ShareActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ShareActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Share screen injection. It is the only activity shown that gets no presenter, only base
     * fields and prefs.
     */
    public final class ShareActivitySubcomponentImpl implements AppModule_GetShareActivity.ShareActivitySubcomponent {

        private ShareActivitySubcomponentImpl(ShareActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ShareActivity instance) {
            injectShareActivity(instance);
        }

        /**
         * Prefs are fetched once for the base field and once for the screen field.
         */
        private ShareActivity injectShareActivity(ShareActivity shareActivity) {
            BaseActivityInjector.injectActivityProvider(shareActivity, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(shareActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(shareActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(shareActivity, providesDBHelperProvider.get());
            ShareActivityInjector.injectPrefs(shareActivity, providesSharedPrefProvider.get());
            return shareActivity;
        }
    }


    public final class NewSubscriptionFinalStepActivitySubcomponentBuilder
            extends AppModule_GetNewSubscriptionFinalStepActivity.NewSubscriptionFinalStepActivitySubcomponent.Builder {
        public NewSubscriptionFinalStepActivity seedInstance;

        private NewSubscriptionFinalStepActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetNewSubscriptionFinalStepActivity.NewSubscriptionFinalStepActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(NewSubscriptionFinalStepActivity.class.getCanonicalName()
                        + " must be set");
            }
            return new NewSubscriptionFinalStepActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NewSubscriptionFinalStepActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Final subscription step injection. It mirrors LatestSubscriptionActivitySubcomponentImpl,
     * with its own copy of the presenter factory.
     */
    public final class NewSubscriptionFinalStepActivitySubcomponentImpl implements AppModule_GetNewSubscriptionFinalStepActivity.NewSubscriptionFinalStepActivitySubcomponent {

        private NewSubscriptionFinalStepActivitySubcomponentImpl(NewSubscriptionFinalStepActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(NewSubscriptionFinalStepActivity instance) {
            injectNewSubscriptionFinalStepActivity(instance);
        }

        /**
         * The injected fields match the latest-subscription screen: the base fields, then the data
         * presenter, prefs and session.
         */
        private NewSubscriptionFinalStepActivity injectNewSubscriptionFinalStepActivity(
                NewSubscriptionFinalStepActivity newSubscriptionFinalStepActivity) {
            BaseActivityInjector.injectActivityProvider(newSubscriptionFinalStepActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(newSubscriptionFinalStepActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(newSubscriptionFinalStepActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(newSubscriptionFinalStepActivity, providesDBHelperProvider.get());
            NewSubscriptionFinalStepActivityInjector.injectData(newSubscriptionFinalStepActivity,
                    getBuySubscriptionPresenter());
            NewSubscriptionFinalStepActivityInjector.injectPrefs(newSubscriptionFinalStepActivity,
                    providesSharedPrefProvider.get());

            // The utility object is injected as the session field, and the presenter built above
            // receives it too.
            NewSubscriptionFinalStepActivityInjector.injectSession(newSubscriptionFinalStepActivity,
                    providesUtilityProvider.get());
            return newSubscriptionFinalStepActivity;
        }

        /**
         * This is separate from the identically named method in
         * LatestSubscriptionActivitySubcomponentImpl. The two screens never share a presenter
         * instance.
         */
        private SubscriptionPresenterImpl getBuySubscriptionPresenter() {
            return new SubscriptionPresenterImpl(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }

}
