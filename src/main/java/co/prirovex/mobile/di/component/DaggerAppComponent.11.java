package co.prirovex.mobile.di.component;

import app.injection.base.BaseActivityInjector;
import app.countrycode.CountryCodePresenterImpl;
import app.countrycode.CountryCodeSelectionActivityInjector;
import app.injection.home.childd.more.LogoutPresenterImpl;
import app.injection.home.childd.more.MoreActivityInjector;
import app.injection.howtouse.HowToUseSOSActivityInjector;
import app.injection.howtouse.HowToUseSOSPresenterImpl;
import app.injection.intro.HomePresenterImpl;
import app.injection.intro.IntroActivityMembersInjector;
import app.injection.journal.choose.ChooseJournalActivityInjector;
import app.injection.journal.choose.ChooseJournalPresenter;
import app.journal.create.CreateJournalPresenter;
import app.journal.create.NewJournalActivityInjector;
import app.core.mobile.injection.notification.NotificationListInjector;
import app.core.mobile.injection.notification.NotificationListPresenter;
import app.subscription.ManageSubscriptionsInjector;
import app.subscription.SubscriptionPresenter;
import app.injection.updatephone.ProfilePresenterImpl;
import app.injection.updatephone.UpdatePhoneNumberActivityInjector;
import app.util.AppUtility;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.di.module.AppModule_GetChooseJournalActivity;
import co.prirovex.mobile.di.module.AppModule_GetCountryCodeSelectionActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetHowToUseSOSActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetIntroActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetManageSubscriptionsScreen;
import co.prirovex.mobile.di.module.AppModule_GetMoreScreen;
import co.prirovex.mobile.di.module.AppModule_GetNewJournal;
import co.prirovex.mobile.di.module.AppModule_GetNotificationListActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetUpdatePhoneNumberActivityScreen;
import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity;
import co.prirovex.mobile.view.home.child.profile.more.MoreActivity;
import co.prirovex.mobile.view.how_to_use_sos.HowToUseSOSActivity;
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity;
import co.prirovex.mobile.view.journal.createJournal.ChooseJournalActivity;
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity;
import co.prirovex.mobile.view.manageSubscriptions.ManageSubscriptionsActivity;
import co.prirovex.mobile.view.notification.NotificationListActivity;
import co.prirovex.mobile.view.updatePhoneNumber.UpdatePhoneNumberActivity;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements AppComponent with one nested Impl class per activity screen, each paired with a
 * Builder. The Impl classes are inner, not static, so they read the four providers on the
 * enclosing component and share whatever instances those providers hand out.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * These four providers are read by every subcomponent below. They must be assigned before any
     * inject call runs, or the get() calls throw a NullPointerException during activity injection.
     */
    public Provider<ApiInterface> provideApiInterfaceProvider;
    public Provider<AppUtility> providesUtilityProvider;
    public Provider<MySharedPref> providesSharedPrefProvider;
    public Provider<DBHelper> providesDBHelperProvider;

    /**
     * Subcomponent for HowToUseSOSActivity. The builder argument is accepted but not kept, so
     * nothing from the seeded activity reaches the graph. Every dependency comes from the outer
     * component's providers.
     */
    public final class HowToUseSOSActivitySubcomponentImpl implements AppModule_GetHowToUseSOSActivityScreen.HowToUseSOSActivitySubcomponent {
        private HowToUseSOSActivitySubcomponentImpl(HowToUseSOSActivitySubcomponentBuilder builder) {
        }

        /**
         * Builds a new presenter on each call, so each injected activity gets its own presenter,
         * never one shared across screens. The presenter takes the API interface and the utility
         * from the outer providers.
         */
        private HowToUseSOSPresenterImpl getHowToUseSOSPresenter() {
            return new HowToUseSOSPresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        /**
         * The four base-class fields are set first and the screen-specific fields after them. The
         * shared-preferences provider is called twice here, once for the base class and once for
         * this screen. Whether both fields end up holding the same object depends on how that
         * provider is scoped.
         */
        private HowToUseSOSActivity injectHowToUseSOSActivity(HowToUseSOSActivity instance) {
            // getDispatchingAndroidInjectorOfActivity and getDispatchingAndroidInjectorOfFragment
            // are called on the enclosing component. They give the activity what it needs to
            // inject child activities and fragments.
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            HowToUseSOSActivityInjector.injectPresenter(instance, getHowToUseSOSPresenter());
            HowToUseSOSActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }

        /**
         * This is the only public entry point. It returns nothing, so the injected instance is
         * only reachable through the caller's own reference.
         */
        @Override
        public void inject(HowToUseSOSActivity howToUseSOSActivity) {
            injectHowToUseSOSActivity(howToUseSOSActivity);
        }
    }

    /**
     * Builder for the HowToUseSOSActivity subcomponent. The seed must be set through seedInstance
     * before build; build refuses to run without it.
     */
    public final class HowToUseSOSActivitySubcomponentBuilder extends AppModule_GetHowToUseSOSActivityScreen.HowToUseSOSActivitySubcomponent.Builder {
        public HowToUseSOSActivity seedInstance;

        private HowToUseSOSActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetHowToUseSOSActivityScreen.HowToUseSOSActivitySubcomponent build() {
            // seedInstance already rejects null. This check catches the other case, where build is
            // called before seedInstance has been called at all.
            if (seedInstance == null) {
                throw new IllegalStateException(HowToUseSOSActivity.class.getCanonicalName() + " must be set");
            }
            return new HowToUseSOSActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HowToUseSOSActivity arg0) {
            // Preconditions.checkNotNull throws a NullPointerException on null, so seedInstance
            // never stores a null value. The public field can still be assigned directly and
            // bypass this check.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    /**
     * Subcomponent for NotificationListActivity. It follows the same pattern as the HowToUseSOS
     * one, except that shared prefs are injected before the presenter in the screen-specific step.
     */
    public final class NotificationListActivitySubcomponentImpl implements AppModule_GetNotificationListActivityScreen.NotificationListActivitySubcomponent {
        private NotificationListActivitySubcomponentImpl(NotificationListActivitySubcomponentBuilder builder) {
        }

        /**
         * Creates a new presenter on every injection, built from the API interface and the
         * utility.
         */
        private NotificationListPresenter getNotificationListPresenter() {
            return new NotificationListPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        /**
         * Base-class fields go first, then the screen's own shared-pref and presenter fields.
         */
        private NotificationListActivity injectNotificationListActivity(NotificationListActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            NotificationListInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            NotificationListInjector.injectPresenter(instance, getNotificationListPresenter());
            return instance;
        }

        @Override
        public void inject(NotificationListActivity notificationListActivity) {
            injectNotificationListActivity(notificationListActivity);
        }
    }

    /**
     * Builder for the NotificationListActivity subcomponent. build throws IllegalStateException if
     * no seed was given.
     */
    public final class NotificationListActivitySubcomponentBuilder extends AppModule_GetNotificationListActivityScreen.NotificationListActivitySubcomponent.Builder {
        public NotificationListActivity seedInstance;

        private NotificationListActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetNotificationListActivityScreen.NotificationListActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(NotificationListActivity.class.getCanonicalName() + " must be set");
            }
            return new NotificationListActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NotificationListActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    /**
     * Subcomponent for IntroActivity. Its presenter type is HomePresenterImpl even though the
     * accessor is named for intro.
     */
    public final class IntroActivitySubcomponentImpl implements AppModule_GetIntroActivityScreen.IntroActivitySubcomponent {
        private IntroActivitySubcomponentImpl(IntroActivitySubcomponentBuilder builder) {
        }

        private HomePresenterImpl getIntroPresenter() {
            return new HomePresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        /**
         * injectProvider receives the presenter, not a Provider. injectPreferences receives the
         * shared-pref instance.
         */
        private IntroActivity injectIntroActivity(IntroActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            IntroActivityMembersInjector.injectProvider(instance, getIntroPresenter());
            IntroActivityMembersInjector.injectPreferences(instance, providesSharedPrefProvider.get());
            return instance;
        }

        @Override
        public void inject(IntroActivity introActivity) {
            injectIntroActivity(introActivity);
        }
    }

    /**
     * Builder for the IntroActivity subcomponent. The seed must be set before build.
     */
    public final class IntroActivitySubcomponentBuilder extends AppModule_GetIntroActivityScreen.IntroActivitySubcomponent.Builder {
        public IntroActivity seedInstance;

        private IntroActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetIntroActivityScreen.IntroActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(IntroActivity.class.getCanonicalName() + " must be set");
            }
            return new IntroActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(IntroActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    /**
     * Subcomponent for UpdatePhoneNumberActivity. It uses ProfilePresenterImpl as its presenter.
     */
    public final class UpdatePhoneNumberActivitySubcomponentImpl implements AppModule_GetUpdatePhoneNumberActivityScreen.UpdatePhoneNumberActivitySubcomponent {
        private UpdatePhoneNumberActivitySubcomponentImpl(UpdatePhoneNumberActivitySubcomponentBuilder builder) {
        }

        private ProfilePresenterImpl getUpdatePhoneNumberPresenter() {
            return new ProfilePresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        /**
         * Only the presenter is injected beyond the four base fields. There is no screen-level
         * shared-pref field here.
         */
        private UpdatePhoneNumberActivity injectUpdatePhoneNumberActivity(UpdatePhoneNumberActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            UpdatePhoneNumberActivityInjector.injectPresenter(instance, getUpdatePhoneNumberPresenter());
            return instance;
        }

        @Override
        public void inject(UpdatePhoneNumberActivity updatePhoneNumberActivity) {
            injectUpdatePhoneNumberActivity(updatePhoneNumberActivity);
        }
    }

    /**
     * Builder for the UpdatePhoneNumberActivity subcomponent. The seed must be set before build.
     */
    public final class UpdatePhoneNumberActivitySubcomponentBuilder extends AppModule_GetUpdatePhoneNumberActivityScreen.UpdatePhoneNumberActivitySubcomponent.Builder {
        public UpdatePhoneNumberActivity seedInstance;

        private UpdatePhoneNumberActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetUpdatePhoneNumberActivityScreen.UpdatePhoneNumberActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(UpdatePhoneNumberActivity.class.getCanonicalName() + " must be set");
            }
            return new UpdatePhoneNumberActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(UpdatePhoneNumberActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    /**
     * Subcomponent for CountryCodeSelectionActivity.
     */
    public final class CountryCodeSelectionActivitySubcomponentImpl implements AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent {
        private CountryCodeSelectionActivitySubcomponentImpl(CountryCodeSelectionActivitySubcomponentBuilder builder) {
        }

        private CountryCodePresenterImpl getCountryCodeSelectionPresenter() {
            return new CountryCodePresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        /**
         * The presenter goes in through injectData. No other screen-specific field is set.
         */
        private CountryCodeSelectionActivity injectCountryCodeSelectionActivity(CountryCodeSelectionActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            CountryCodeSelectionActivityInjector.injectData(instance, getCountryCodeSelectionPresenter());
            return instance;
        }

        @Override
        public void inject(CountryCodeSelectionActivity countryCodeSelectionActivity) {
            injectCountryCodeSelectionActivity(countryCodeSelectionActivity);
        }
    }

    /**
     * Builder for the CountryCodeSelectionActivity subcomponent. The seed must be set before
     * build.
     */
    public final class CountryCodeSelectionActivitySubcomponentBuilder extends AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent.Builder {
        public CountryCodeSelectionActivity seedInstance;

        private CountryCodeSelectionActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CountryCodeSelectionActivity.class.getCanonicalName() + " must be set");
            }
            return new CountryCodeSelectionActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CountryCodeSelectionActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    /**
     * Subcomponent for ManageSubscriptionsActivity. It uses SubscriptionPresenter.
     */
    public final class ManageSubscriptionsActivitySubcomponentImpl implements AppModule_GetManageSubscriptionsScreen.ManageSubscriptionsActivitySubcomponent {
        private ManageSubscriptionsActivitySubcomponentImpl(ManageSubscriptionsActivitySubcomponentBuilder builder) {
        }

        private SubscriptionPresenter getManageSubscriptionPresenter() {
            return new SubscriptionPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        /**
         * Only the presenter is injected beyond the base fields.
         */
        private ManageSubscriptionsActivity injectManageSubscriptionsActivity(ManageSubscriptionsActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            ManageSubscriptionsInjector.injectPresenter(instance, getManageSubscriptionPresenter());
            return instance;
        }

        @Override
        public void inject(ManageSubscriptionsActivity manageSubscriptionsActivity) {
            injectManageSubscriptionsActivity(manageSubscriptionsActivity);
        }
    }

    /**
     * Builder for the ManageSubscriptionsActivity subcomponent. The seed must be set before build.
     */
    public final class ManageSubscriptionsActivitySubcomponentBuilder extends AppModule_GetManageSubscriptionsScreen.ManageSubscriptionsActivitySubcomponent.Builder {
        public ManageSubscriptionsActivity seedInstance;

        private ManageSubscriptionsActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetManageSubscriptionsScreen.ManageSubscriptionsActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ManageSubscriptionsActivity.class.getCanonicalName() + " must be set");
            }
            return new ManageSubscriptionsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ManageSubscriptionsActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    /**
     * Subcomponent for MoreActivity. Its presenter is LogoutPresenterImpl.
     */
    public final class MoreActivitySubcomponentImpl implements AppModule_GetMoreScreen.MoreActivitySubcomponent {
        private MoreActivitySubcomponentImpl(MoreActivitySubcomponentBuilder builder) {
        }

        private LogoutPresenterImpl getMorePresenter() {
            return new LogoutPresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        /**
         * Shared prefs are injected before the presenter, as on the notification screen.
         */
        private MoreActivity injectMoreActivity(MoreActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            MoreActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            MoreActivityInjector.injectPresenter(instance, getMorePresenter());
            return instance;
        }

        @Override
        public void inject(MoreActivity moreActivity) {
            injectMoreActivity(moreActivity);
        }
    }

    /**
     * Builder for the MoreActivity subcomponent. The seed must be set before build.
     */
    public final class MoreActivitySubcomponentBuilder extends AppModule_GetMoreScreen.MoreActivitySubcomponent.Builder {
        public MoreActivity seedInstance;

        private MoreActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetMoreScreen.MoreActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MoreActivity.class.getCanonicalName() + " must be set");
            }
            return new MoreActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MoreActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    /**
     * Subcomponent for NewJournalActivity. Its presenter is CreateJournalPresenter, injected
     * through injectDelegate.
     */
    public final class NewJournalActivitySubcomponentImpl implements AppModule_GetNewJournal.NewJournalActivitySubcomponent {
        private NewJournalActivitySubcomponentImpl(NewJournalActivitySubcomponentBuilder builder) {
        }

        private CreateJournalPresenter getNewJournalPresenter() {
            return new CreateJournalPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        /**
         * The presenter is injected as the delegate first, and the screen-level pref second.
         */
        private NewJournalActivity injectNewJournalActivity(NewJournalActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            NewJournalActivityInjector.injectDelegate(instance, getNewJournalPresenter());
            NewJournalActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            return instance;
        }

        @Override
        public void inject(NewJournalActivity newJournalActivity) {
            injectNewJournalActivity(newJournalActivity);
        }
    }

    /**
     * Builder for the NewJournalActivity subcomponent. The seed must be set before build.
     */
    public final class NewJournalActivitySubcomponentBuilder extends AppModule_GetNewJournal.NewJournalActivitySubcomponent.Builder {
        public NewJournalActivity seedInstance;

        private NewJournalActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetNewJournal.NewJournalActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(NewJournalActivity.class.getCanonicalName() + " must be set");
            }
            return new NewJournalActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NewJournalActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    /**
     * Subcomponent for ChooseJournalActivity. Its presenter is ChooseJournalPresenter, injected
     * through injectDelegate.
     */
    public final class ChooseJournalActivitySubcomponentImpl implements AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent {
        private ChooseJournalActivitySubcomponentImpl(ChooseJournalActivitySubcomponentBuilder builder) {
        }

        private ChooseJournalPresenter getChooseJournalPresenter() {
            return new ChooseJournalPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        /**
         * Same order as the new-journal screen: base fields first, then the delegate, then the
         * pref.
         */
        private ChooseJournalActivity injectChooseJournalActivity(ChooseJournalActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            ChooseJournalActivityInjector.injectDelegate(instance, getChooseJournalPresenter());
            ChooseJournalActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            return instance;
        }

        @Override
        public void inject(ChooseJournalActivity chooseJournalActivity) {
            injectChooseJournalActivity(chooseJournalActivity);
        }
    }
}
