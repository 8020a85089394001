package co.prirovex.mobile.di.component;

import app.injection.base.BaseActivityInjector;
import app.mobile.core.ui.chat.ChatPrefInjector;
import app.favorite.inject.FavoriteActivityInjector;
import app.injection.home.meditationdetails.MeditationDetailsActivityInjector;
import app.injection.home.meditationdetails.MeditationPresenter;
import app.injection.journal.my.JournalPresenterImpl;
import app.injection.journal.my.MyJournalActivityInjector;
import app.meditation.ui.OfflinePlayerActivityInjector;
import app.meditation.ui.ProgramPresenterImpl;
import app.subscription2.NewSubscriptionActivityInjector;
import app.subscription2.SubscriptionPresenterImpl;
import app.util.AppUtility;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.di.module.AppModule_GetChooseJournalActivity;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteActivity;
import co.prirovex.mobile.di.module.AppModule_GetMeditationDetails;
import co.prirovex.mobile.di.module.AppModule_GetMyJournal;
import co.prirovex.mobile.di.module.AppModule_GetMyNewSubscriptionActivity;
import co.prirovex.mobile.di.module.AppModule_GetOfflinePlayer;
import co.prirovex.mobile.di.module.AppModule_GetOnBoardingCollections;
import co.prirovex.mobile.di.module.AppModule_GetOnBoardingQuestion;
import co.prirovex.mobile.di.module.AppModule_GetTestActivity;
import co.prirovex.mobile.di.module.AppModule_GetTestChannelActivity;
import co.prirovex.mobile.view.chat.ChatActivity;
import co.prirovex.mobile.view.chat.channels.ChannelsActivity;
import co.prirovex.mobile.view.favorite.FavoriteActivity;
import co.prirovex.mobile.view.home.meditationDetails.MeditationDetailsActivity;
import co.prirovex.mobile.view.journal.createJournal.ChooseJournalActivity;
import co.prirovex.mobile.view.journal.myJournal.MyJournalActivity;
import co.prirovex.mobile.view.onboarding.onBoardingCollections.OnBoardingCollectionsActivity;
import co.prirovex.mobile.view.onboarding.onBoardingQuestions.OnBoardingQuestionsActivity;
import co.prirovex.mobile.view.player.OfflinePlayerActivity;
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Root component. The four public Provider fields are shared by every nested subcomponent, so each
 * one resolves its dependencies through these same providers. Whether get() returns one shared
 * instance or a new one depends on how each provider is built, and that is decided where the
 * fields are assigned.
 */
public final class DaggerAppComponent implements AppComponent {
  public Provider<ApiInterface> provideApiInterfaceProvider;

  public Provider<DBHelper> providesDBHelperProvider;

  public Provider<MySharedPref> providesSharedPrefProvider;

  public Provider<AppUtility> providesUtilityProvider;

  /**
   * Subcomponent for one OfflinePlayerActivity. It holds no state of its own; every dependency is
   * read from the enclosing DaggerAppComponent at injection time.
   */
  public final class OfflinePlayerActivitySubcomponentImpl implements AppModule_GetOfflinePlayer.OfflinePlayerActivitySubcomponent {
    /**
     * The builder is accepted but never read. The seed instance only gates build() and is not kept
     * here.
     */
    private OfflinePlayerActivitySubcomponentImpl(OfflinePlayerActivitySubcomponentBuilder builder) {

    }

    /**
     * Builds a new ProgramPresenterImpl on every call, so each injected activity gets its own
     * presenter. The presenter is not shared across activities.
     */
    private ProgramPresenterImpl getPlayerMainPresenter() {
      return new ProgramPresenterImpl((ApiInterface) provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
    }

    /**
     * The base-class fields are set first, then the activity-specific ones. The shared-pref and
     * DB-helper providers are queried twice: once for the base fields and once for this activity's
     * own fields. The two copies are the same object only if those providers return a single
     * instance.
     */
    private OfflinePlayerActivity injectOfflinePlayerActivity(OfflinePlayerActivity instance) {
      // This passes the component's dispatching injectors to the activity, so that the activity
      // can in turn inject its child activities and fragments.
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      OfflinePlayerActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      OfflinePlayerActivityInjector.injectPresenter(instance, getPlayerMainPresenter());
      OfflinePlayerActivityInjector.injectDatabase(instance, providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(OfflinePlayerActivity instance) {
      injectOfflinePlayerActivity(instance);
    }
  }

  /**
   * Builder for the offline-player subcomponent. seedInstance must be set before build(), and
   * seedInstance() rejects null right away.
   */
  public final class OfflinePlayerActivitySubcomponentBuilder extends AppModule_GetOfflinePlayer.OfflinePlayerActivitySubcomponent.Builder {
    public OfflinePlayerActivity seedInstance;

    private OfflinePlayerActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetOfflinePlayer.OfflinePlayerActivitySubcomponent build() {
      // This check fails fast when seedInstance() was never called. The exception names the
      // activity class that is missing.
      if (seedInstance == null) {
        throw new IllegalStateException(OfflinePlayerActivity.class.getCanonicalName() + " must be set");
      }
      return new OfflinePlayerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OfflinePlayerActivity instance) {
      // Preconditions.checkNotNull throws on null. A null activity therefore fails here rather
      // than later, when build() runs.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class FavoriteActivitySubcomponentImpl implements AppModule_GetFavoriteActivity.FavoriteActivitySubcomponent {
    private FavoriteActivitySubcomponentImpl(FavoriteActivitySubcomponentBuilder builder) {

    }

    /**
     * Only DBHelper is injected beyond the base fields. No presenter is created for
     * FavoriteActivity.
     */
    private FavoriteActivity injectFavoriteActivity(FavoriteActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // This is a second providesDBHelperProvider.get(), separate from the base-class
      // injectDbHelper call just above.
      FavoriteActivityInjector.injectDatabase(instance, providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(FavoriteActivity instance) {
      injectFavoriteActivity(instance);
    }
  }

  public final class FavoriteActivitySubcomponentBuilder extends AppModule_GetFavoriteActivity.FavoriteActivitySubcomponent.Builder {
    public FavoriteActivity seedInstance;

    private FavoriteActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetFavoriteActivity.FavoriteActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FavoriteActivity.class.getCanonicalName() + " must be set");
      }
      return new FavoriteActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FavoriteActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class MeditationDetailsActivitySubcomponentImpl implements AppModule_GetMeditationDetails.MeditationDetailsActivitySubcomponent {
    private MeditationDetailsActivitySubcomponentImpl(MeditationDetailsActivitySubcomponentBuilder builder) {

    }

    /**
     * A new MeditationPresenter is built for each injection, using the shared API and utility
     * providers.
     */
    private MeditationPresenter getMeditationDetailsPresenter() {
      return new MeditationPresenter((ApiInterface) provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
    }

    private MeditationDetailsActivity injectMeditationDetailsActivity(MeditationDetailsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // The presenter is injected before the shared pref. Neither injector call reads the other's
      // field in the code shown, so their order carries no dependency here.
      MeditationDetailsActivityInjector.injectPresenter(instance, getMeditationDetailsPresenter());
      MeditationDetailsActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
      return instance;
    }

    @Override
    public void inject(MeditationDetailsActivity instance) {
      injectMeditationDetailsActivity(instance);
    }
  }

  public final class MeditationDetailsActivitySubcomponentBuilder extends AppModule_GetMeditationDetails.MeditationDetailsActivitySubcomponent.Builder {
    public MeditationDetailsActivity seedInstance;

    private MeditationDetailsActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetMeditationDetails.MeditationDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MeditationDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new MeditationDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MeditationDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class NewSubscriptionActivitySubcomponentImpl implements AppModule_GetMyNewSubscriptionActivity.NewSubscriptionActivitySubcomponent {
    private NewSubscriptionActivitySubcomponentImpl(NewSubscriptionActivitySubcomponentBuilder builder) {

    }

    /**
     * A new SubscriptionPresenterImpl is built for each injection. It goes into the field set by
     * injectData.
     */
    private SubscriptionPresenterImpl getBuySubscriptionPresenter() {
      return new SubscriptionPresenterImpl((ApiInterface) provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
    }

    private NewSubscriptionActivity injectNewSubscriptionActivity(NewSubscriptionActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      NewSubscriptionActivityInjector.injectData(instance, getBuySubscriptionPresenter());
      NewSubscriptionActivityInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      // This field receives the AppUtility instance from providesUtilityProvider, even though the
      // injector method is named injectSession.
      NewSubscriptionActivityInjector.injectSession(instance, providesUtilityProvider.get());
      return instance;
    }

    @Override
    public void inject(NewSubscriptionActivity instance) {
      injectNewSubscriptionActivity(instance);
    }
  }

  public final class NewSubscriptionActivitySubcomponentBuilder extends AppModule_GetMyNewSubscriptionActivity.NewSubscriptionActivitySubcomponent.Builder {
    public NewSubscriptionActivity seedInstance;

    private NewSubscriptionActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetMyNewSubscriptionActivity.NewSubscriptionActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NewSubscriptionActivity.class.getCanonicalName() + " must be set");
      }
      return new NewSubscriptionActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewSubscriptionActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class MyJournalActivitySubcomponentImpl implements AppModule_GetMyJournal.MyJournalActivitySubcomponent {
    private MyJournalActivitySubcomponentImpl(MyJournalActivitySubcomponentBuilder builder) {

    }

    /**
     * A new JournalPresenterImpl is built for each injection. It goes into the field set by
     * injectDelegate.
     */
    private JournalPresenterImpl getMyJournalPresenter() {
      return new JournalPresenterImpl((ApiInterface) provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
    }

    private MyJournalActivity injectMyJournalActivity(MyJournalActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      MyJournalActivityInjector.injectDelegate(instance, getMyJournalPresenter());
      MyJournalActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }

    @Override
    public void inject(MyJournalActivity instance) {
      injectMyJournalActivity(instance);
    }
  }

  public final class MyJournalActivitySubcomponentBuilder extends AppModule_GetMyJournal.MyJournalActivitySubcomponent.Builder {
    public MyJournalActivity seedInstance;

    private MyJournalActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetMyJournal.MyJournalActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyJournalActivity.class.getCanonicalName() + " must be set");
      }
      return new MyJournalActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyJournalActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * This builder's build() returns ChooseJournalActivitySubcomponentImpl, which is not declared in
   * this file.
   */
  public final class ChooseJournalActivitySubcomponentBuilder extends AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent.Builder {
    public ChooseJournalActivity seedInstance;

    private ChooseJournalActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChooseJournalActivity.class.getCanonicalName() + " must be set");
      }
      return new ChooseJournalActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChooseJournalActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class OnBoardingCollectionsActivitySubcomponentImpl implements AppModule_GetOnBoardingCollections.OnBoardingCollectionsActivitySubcomponent {
    private OnBoardingCollectionsActivitySubcomponentImpl(OnBoardingCollectionsActivitySubcomponentBuilder builder) {

    }

    /**
     * Only the base-class fields are injected. OnBoardingCollectionsActivity receives nothing
     * beyond what every activity gets.
     */
    private OnBoardingCollectionsActivity injectOnBoardingCollectionsActivity(OnBoardingCollectionsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(OnBoardingCollectionsActivity instance) {
      injectOnBoardingCollectionsActivity(instance);
    }
  }

  public final class OnBoardingCollectionsActivitySubcomponentBuilder extends AppModule_GetOnBoardingCollections.OnBoardingCollectionsActivitySubcomponent.Builder {
    public OnBoardingCollectionsActivity seedInstance;

    private OnBoardingCollectionsActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetOnBoardingCollections.OnBoardingCollectionsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OnBoardingCollectionsActivity.class.getCanonicalName() + " must be set");
      }
      return new OnBoardingCollectionsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnBoardingCollectionsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class OnBoardingQuestionsActivitySubcomponentImpl implements AppModule_GetOnBoardingQuestion.OnBoardingQuestionsActivitySubcomponent {
    private OnBoardingQuestionsActivitySubcomponentImpl(OnBoardingQuestionsActivitySubcomponentBuilder builder) {

    }

    /**
     * Only the base-class fields are injected. OnBoardingQuestionsActivity receives nothing beyond
     * what every activity gets.
     */
    private OnBoardingQuestionsActivity injectOnBoardingQuestionsActivity(OnBoardingQuestionsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(OnBoardingQuestionsActivity instance) {
      injectOnBoardingQuestionsActivity(instance);
    }
  }

  public final class OnBoardingQuestionsActivitySubcomponentBuilder extends AppModule_GetOnBoardingQuestion.OnBoardingQuestionsActivitySubcomponent.Builder {
    public OnBoardingQuestionsActivity seedInstance;

    private OnBoardingQuestionsActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetOnBoardingQuestion.OnBoardingQuestionsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OnBoardingQuestionsActivity.class.getCanonicalName() + " must be set");
      }
      return new OnBoardingQuestionsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnBoardingQuestionsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * This subcomponent is declared through AppModule_GetTestChannelActivity, yet it injects
   * ChannelsActivity with just the base-class fields.
   */
  public final class ChannelsActivitySubcomponentImpl implements AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent {
    private ChannelsActivitySubcomponentImpl(ChannelsActivitySubcomponentBuilder builder) {

    }

    private ChannelsActivity injectChannelsActivity(ChannelsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(ChannelsActivity instance) {
      injectChannelsActivity(instance);
    }
  }

  public final class ChannelsActivitySubcomponentBuilder extends AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent.Builder {
    public ChannelsActivity seedInstance;

    private ChannelsActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChannelsActivity.class.getCanonicalName() + " must be set");
      }
      return new ChannelsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChannelsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * This subcomponent is declared through AppModule_GetTestActivity. It adds one extra shared-pref
   * field, set through ChatPrefInjector.
   */
  public final class ChatActivitySubcomponentImpl implements AppModule_GetTestActivity.ChatActivitySubcomponent {
    private ChatActivitySubcomponentImpl(ChatActivitySubcomponentBuilder builder) {

    }

    private ChatActivity injectChatActivity(ChatActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // This is a separate providesSharedPrefProvider.get() call from the base injectPref call
      // just above. The two fields hold the same object only if the provider returns a single
      // instance.
      ChatPrefInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }

    @Override
    public void inject(ChatActivity instance) {
      injectChatActivity(instance);
    }
  }

  public final class ChatActivitySubcomponentBuilder extends AppModule_GetTestActivity.ChatActivitySubcomponent.Builder {
    public ChatActivity seedInstance;

    private ChatActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetTestActivity.ChatActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChatActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
