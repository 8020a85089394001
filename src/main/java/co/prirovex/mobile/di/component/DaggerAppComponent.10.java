package co.prirovex.mobile.di.component;

import app.util.AppUtility;
import app.injection.base.BaseActivityInjector;
import app.community.meditations.inject.CommunityMeditationsActivityInjector;
import app.community.meditations.inject.MeditationListPresenterImpl;
import app.community.programs.inject.CommunityProgramsActivityInjector;
import app.community.programs.inject.ProgramListPresenterImpl;
import app.community.search.inject.CommunitySearchActivityInjector;
import app.community.search.inject.CommunitySearchPresenter;
import app.community.tools.inject.CommunityToolsActivityInjector;
import app.community.tools.inject.ToolsPresenter;
import app.download.inject.DownloadActivityInjector;
import app.injection.login.LoginChooseActivityInjector;
import app.injection.login.LoginPresenter;
import app.injection.userfeedback.FeedBackPresenter;
import app.injection.userfeedback.UserFeedBackActivityInjector;
import app.injection.videoplayer.FullViewVideoPlayerInjector;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.di.module.AppModule_GetCommunityActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetCommunityMeditationsActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetCommunityProgramsActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetCommunitySearchScreen;
import co.prirovex.mobile.di.module.AppModule_GetCommunityToolsActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetDownloadActivity;
import co.prirovex.mobile.di.module.AppModule_GetFullVideoPlayer;
import co.prirovex.mobile.di.module.AppModule_GetLoginChoose;
import co.prirovex.mobile.di.module.AppModule_GetUserFeedBackActivity;
import co.prirovex.mobile.view.community.CommunityActivity;
import co.prirovex.mobile.view.community.communityMeditations.CommunityMeditationsActivity;
import co.prirovex.mobile.view.community.communityPrograms.CommunityProgramsActivity;
import co.prirovex.mobile.view.community.communitySearch.CommunitySearchActivity;
import co.prirovex.mobile.view.community.communityTools.CommunityToolsActivity;
import co.prirovex.mobile.view.download.DownloadActivity;
import co.prirovex.mobile.view.login.LoginChooseActivity;
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity;
import co.prirovex.mobile.view.videoPlayer.FullViewVideoPlayer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds one subcomponent Impl and Builder pair per screen. Each Impl injects the four
 * BaseActivityInjector members first, then that screen's own members. The screen-specific step
 * runs last, so any value it sets overrides a base one of the same field.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each subcomponent reads these four providers through DaggerAppComponent.this. They must be
     * assigned before any subcomponent's inject runs, or the get() calls throw
     * NullPointerException.
     */
    public Provider<ApiInterface> provideApiInterfaceProvider;
    public Provider<DBHelper> providesDBHelperProvider;
    public Provider<MySharedPref> providesSharedPrefProvider;
    public Provider<AppUtility> providesUtilityProvider;

    public final class LoginChooseActivitySubcomponentImpl
            implements AppModule_GetLoginChoose.LoginChooseActivitySubcomponent {
        /**
         * The builder is accepted but not read, because nothing here depends on the seeded
         * activity beyond the null check in build().
         */
        private LoginChooseActivitySubcomponentImpl(LoginChooseActivitySubcomponentBuilder builder) {
        }

        /**
         * A new LoginPresenter is built on every call, so each injected activity gets its own
         * presenter. Whether the ApiInterface and AppUtility inside it are shared depends on the
         * scope of their providers.
         */
        private LoginPresenter getLoginPresenter() {
            return new LoginPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        /**
         * The order matters: base members first, then the delegate, then the screen's own pref. If
         * shared prefs are unscoped, injectPref here and on the base may hand out two different
         * MySharedPref objects.
         */
        private LoginChooseActivity injectLoginChooseActivity(LoginChooseActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            // getLoginPresenter() is called once here, so the activity holds the only reference to
            // this presenter.
            LoginChooseActivityInjector.injectDelegate(instance, getLoginPresenter());
            // The screen-specific pref field is filled after the base pref, from the same
            // provider.
            LoginChooseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            return instance;
        }

        /**
         * This is the entry point the subcomponent interface exposes. It discards the return value
         * of injectLoginChooseActivity.
         */
        @Override
        public void inject(LoginChooseActivity activity) {
            injectLoginChooseActivity(activity);
        }
    }

    public final class LoginChooseActivitySubcomponentBuilder
            extends AppModule_GetLoginChoose.LoginChooseActivitySubcomponent.Builder {
        public LoginChooseActivity seedInstance;

        /**
         * The private constructor means only DaggerAppComponent can create this builder. The other
         * builders follow the same pattern.
         */
        private LoginChooseActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetLoginChoose.LoginChooseActivitySubcomponent build() {
            // Fails fast if seedInstance was never called. The build() methods of the other
            // builders do the same.
            if (this.seedInstance != null) {
                return new LoginChooseActivitySubcomponentImpl(this);
            }
            // The message names the class by its canonical name, for example
            // "co.prirovex.mobile.view.login.LoginChooseActivity must be set".
            throw new IllegalStateException(LoginChooseActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(LoginChooseActivity activity) {
            // checkNotNull rejects a null activity at once. Because of this, build() can only see
            // null when seedInstance was never called at all.
            this.seedInstance = (LoginChooseActivity) Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Full-screen video player subcomponent. It injects the base members plus one extra
     * shared-pref field.
     */
    public final class FullViewVideoPlayerSubcomponentImpl
            implements AppModule_GetFullVideoPlayer.FullViewVideoPlayerSubcomponent {
        private FullViewVideoPlayerSubcomponentImpl(FullViewVideoPlayerSubcomponentBuilder builder) {
        }

        /**
         * The player gets no presenter. Beyond the base members it only receives a second
         * shared-pref reference.
         */
        private FullViewVideoPlayer injectFullViewVideoPlayer(FullViewVideoPlayer instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            FullViewVideoPlayerInjector.injectSharedPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            return instance;
        }

        @Override
        public void inject(FullViewVideoPlayer player) {
            injectFullViewVideoPlayer(player);
        }
    }

    public final class FullViewVideoPlayerSubcomponentBuilder
            extends AppModule_GetFullVideoPlayer.FullViewVideoPlayerSubcomponent.Builder {
        /**
         * This field is public, so code in the same package can set it directly and bypass the
         * null check in seedInstance. build() still rejects null.
         */
        public FullViewVideoPlayer seedInstance;

        private FullViewVideoPlayerSubcomponentBuilder() {
        }

        @Override
        public AppModule_GetFullVideoPlayer.FullViewVideoPlayerSubcomponent build() {
            if (this.seedInstance != null) {
                return new FullViewVideoPlayerSubcomponentImpl(this);
            }
            throw new IllegalStateException(FullViewVideoPlayer.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(FullViewVideoPlayer player) {
            this.seedInstance = (FullViewVideoPlayer) Preconditions.checkNotNull(player);
        }
    }

    /**
     * User feedback subcomponent. It injects the base members, then a presenter and a utility
     * helper.
     */
    public final class UserFeedBackActivitySubcomponentImpl
            implements AppModule_GetUserFeedBackActivity.UserFeedBackActivitySubcomponent {
        private UserFeedBackActivitySubcomponentImpl(UserFeedBackActivitySubcomponentBuilder builder) {
        }

        /**
         * This method is named for the activity, but it returns a FeedBackPresenter. It is created
         * fresh on each injection.
         */
        private FeedBackPresenter getUserFeedBackPresenter() {
            return new FeedBackPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        /**
         * AppUtility is requested twice for this screen: once inside the presenter and once for
         * injectHelper. The two are the same object only if that provider is scoped.
         */
        private UserFeedBackActivity injectUserFeedBackActivity(UserFeedBackActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            // The presenter is injected before the helper. Neither call reads the other's field
            // here, so swapping them does not change what gets injected.
            UserFeedBackActivityInjector.injectPresenter(instance, getUserFeedBackPresenter());
            UserFeedBackActivityInjector.injectHelper(instance, DaggerAppComponent.this.providesUtilityProvider.get());
            return instance;
        }

        @Override
        public void inject(UserFeedBackActivity activity) {
            injectUserFeedBackActivity(activity);
        }
    }

    public final class UserFeedBackActivitySubcomponentBuilder
            extends AppModule_GetUserFeedBackActivity.UserFeedBackActivitySubcomponent.Builder {
        public UserFeedBackActivity seedInstance;

        private UserFeedBackActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetUserFeedBackActivity.UserFeedBackActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new UserFeedBackActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(UserFeedBackActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(UserFeedBackActivity activity) {
            this.seedInstance = (UserFeedBackActivity) Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Download screen subcomponent. It has no presenter, only extra pref and utility fields.
     */
    public final class DownloadActivitySubcomponentImpl
            implements AppModule_GetDownloadActivity.DownloadActivitySubcomponent {
        private DownloadActivitySubcomponentImpl(DownloadActivitySubcomponentBuilder builder) {
        }

        /**
         * DownloadActivity receives the shared prefs both through the base and through
         * injectPrefs. AppUtility goes into the field set by injectSession.
         */
        private DownloadActivity injectDownloadActivity(DownloadActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            DownloadActivityInjector.injectPrefs(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            DownloadActivityInjector.injectSession(instance, DaggerAppComponent.this.providesUtilityProvider.get());
            return instance;
        }

        @Override
        public void inject(DownloadActivity activity) {
            injectDownloadActivity(activity);
        }
    }

    public final class DownloadActivitySubcomponentBuilder
            extends AppModule_GetDownloadActivity.DownloadActivitySubcomponent.Builder {
        public DownloadActivity seedInstance;

        private DownloadActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetDownloadActivity.DownloadActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new DownloadActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(DownloadActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(DownloadActivity activity) {
            this.seedInstance = (DownloadActivity) Preconditions.checkNotNull(activity);
        }
    }

    /**
     * CommunitySearchActivity gets the base members plus one presenter, which is passed to
     * injectItems.
     */
    public final class CommunitySearchActivitySubcomponentImpl
            implements AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent {
        private CommunitySearchActivitySubcomponentImpl(CommunitySearchActivitySubcomponentBuilder builder) {
        }

        /**
         * Each call builds a new CommunitySearchPresenter from the API interface and utility
         * providers.
         */
        private CommunitySearchPresenter getCommunitySearchPresenter() {
            return new CommunitySearchPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        private CommunitySearchActivity injectCommunitySearchActivity(CommunitySearchActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            CommunitySearchActivityInjector.injectItems(instance, getCommunitySearchPresenter());
            return instance;
        }

        @Override
        public void inject(CommunitySearchActivity activity) {
            injectCommunitySearchActivity(activity);
        }
    }

    public final class CommunitySearchActivitySubcomponentBuilder
            extends AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent.Builder {
        public CommunitySearchActivity seedInstance;

        private CommunitySearchActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new CommunitySearchActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(CommunitySearchActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(CommunitySearchActivity activity) {
            this.seedInstance = (CommunitySearchActivity) Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Tools screen: base members plus a ToolsPresenter, which is set through injectData.
     */
    public final class CommunityToolsActivitySubcomponentImpl
            implements AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent {
        private CommunityToolsActivitySubcomponentImpl(CommunityToolsActivitySubcomponentBuilder builder) {
        }

        /**
         * A new ToolsPresenter is built per injection, not cached in this subcomponent.
         */
        private ToolsPresenter getCommunityToolsPresenter() {
            return new ToolsPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        private CommunityToolsActivity injectCommunityToolsActivity(CommunityToolsActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            CommunityToolsActivityInjector.injectData(instance, getCommunityToolsPresenter());
            return instance;
        }

        @Override
        public void inject(CommunityToolsActivity activity) {
            injectCommunityToolsActivity(activity);
        }
    }

    public final class CommunityToolsActivitySubcomponentBuilder
            extends AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent.Builder {
        public CommunityToolsActivity seedInstance;

        private CommunityToolsActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new CommunityToolsActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(CommunityToolsActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(CommunityToolsActivity activity) {
            this.seedInstance = (CommunityToolsActivity) Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Meditations screen: base members plus a MeditationListPresenterImpl, which is set through
     * injectEntry.
     */
    public final class CommunityMeditationsActivitySubcomponentImpl
            implements AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent {
        private CommunityMeditationsActivitySubcomponentImpl(CommunityMeditationsActivitySubcomponentBuilder builder) {
        }

        /**
         * A new presenter is built per injection from the API interface and utility providers.
         */
        private MeditationListPresenterImpl getCommunityMeditationPresenter() {
            return new MeditationListPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        private CommunityMeditationsActivity injectCommunityMeditationsActivity(CommunityMeditationsActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            CommunityMeditationsActivityInjector.injectEntry(instance, getCommunityMeditationPresenter());
            return instance;
        }

        @Override
        public void inject(CommunityMeditationsActivity activity) {
            injectCommunityMeditationsActivity(activity);
        }
    }

    public final class CommunityMeditationsActivitySubcomponentBuilder
            extends AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent.Builder {
        public CommunityMeditationsActivity seedInstance;

        private CommunityMeditationsActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new CommunityMeditationsActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(CommunityMeditationsActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(CommunityMeditationsActivity activity) {
            this.seedInstance = (CommunityMeditationsActivity) Preconditions.checkNotNull(activity);
        }
    }

    /**
     * CommunityActivity receives only the four base members and has no screen-specific injector.
     */
    public final class CommunityActivitySubcomponentImpl
            implements AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent {
        private CommunityActivitySubcomponentImpl(CommunityActivitySubcomponentBuilder builder) {
        }

        /**
         * Only base injection happens here. Adding a screen-specific member to CommunityActivity
         * requires an extra call after these four lines.
         */
        private CommunityActivity injectCommunityActivity(CommunityActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(CommunityActivity activity) {
            injectCommunityActivity(activity);
        }
    }

    public final class CommunityActivitySubcomponentBuilder
            extends AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent.Builder {
        public CommunityActivity seedInstance;

        private CommunityActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new CommunityActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(CommunityActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(CommunityActivity activity) {
            this.seedInstance = (CommunityActivity) Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Programs screen: base members plus a ProgramListPresenterImpl, which is set through
     * injectEntry.
     */
    public final class CommunityProgramsActivitySubcomponentImpl
            implements AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent {
        private CommunityProgramsActivitySubcomponentImpl(CommunityProgramsActivitySubcomponentBuilder builder) {
        }

        /**
         * A new presenter is built per injection, with the same two dependencies as the other
         * community presenters.
         */
        private ProgramListPresenterImpl getCommunityProgramPresenter() {
            return new ProgramListPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        /**
         * This follows the same order as the other screens: base members, then the screen's
         * presenter.
         */
        private CommunityProgramsActivity injectCommunityProgramsActivity(CommunityProgramsActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            CommunityProgramsActivityInjector.injectEntry(instance, getCommunityProgramPresenter());
            return instance;
        }

        @Override
        public void inject(CommunityProgramsActivity activity) {
            injectCommunityProgramsActivity(activity);
        }
    }

    public final class CommunityProgramsActivitySubcomponentBuilder
            extends AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent.Builder {
        public CommunityProgramsActivity seedInstance;

        private CommunityProgramsActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new CommunityProgramsActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(CommunityProgramsActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(CommunityProgramsActivity activity) {
            this.seedInstance = (CommunityProgramsActivity) Preconditions.checkNotNull(activity);
        }
    }
}
