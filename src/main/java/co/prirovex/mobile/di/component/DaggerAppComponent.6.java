package co.prirovex.mobile.di.component;

import android.app.Application;

import app.resources.MySOSApplicationInjector;
import app.injection.base.BaseFragmentInjector;
import app.injection.fcm.MyFirebaseMessagingServiceInjector;
import app.ui.home.HomeFragment;
import app.channel.program.main.ChannelProgramFragmentInjector;
import app.channel.program.main.MediationChannelFragment;
import app.channel.program.page.ChannelProgramPageFragment;
import app.channel.program.page.ChannelProgramPageFragmentInjector;
import app.channel.tools.ChannelToolsFragment;
import app.channel.tools.ChannelToolsFragmentInjector;
import app.category.details.item.CategoryProgressFragmentInjector;
import app.category.details.item.ProgressCategoryFragment;
import app.subscription2.StepTwoFragment;
import app.util.AppUtility;
import app.injection.receiver.NotificationReceiverMembersInjector;
import app.injection.service.SceneDownloaderServiceMembersInjector;

import co.prirovex.mobile.MySOSApplication;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.di.module.AppModule_GetCategoryProgramDetailsNewFragment;
import co.prirovex.mobile.di.module.AppModule_GetChatChannelsBaseFragment;
import co.prirovex.mobile.di.module.AppModule_GetMediationChannelFragment;
import co.prirovex.mobile.di.module.AppModule_GetMyFirebaseMessagingService;
import co.prirovex.mobile.di.module.AppModule_GetMyNotificationReceiver;
import co.prirovex.mobile.di.module.AppModule_GetNewSubscriptionStepTwoFragment;
import co.prirovex.mobile.di.module.AppModule_GetProgramChannelsFragment;
import co.prirovex.mobile.di.module.AppModule_GetSceneMyDownloadService;
import co.prirovex.mobile.di.module.AppModule_GetToolsChannelFragment;
import co.prirovex.mobile.di.module.DBHelperModule;
import co.prirovex.mobile.di.module.DBHelperModule_ProvidesDBHelperFactory;
import co.prirovex.mobile.di.module.RepositoryModule;
import co.prirovex.mobile.di.module.RepositoryModule_ProvideApiInterfaceFactory;
import co.prirovex.mobile.di.module.RepositoryModule_ProvidesHttpClientFactory;
import co.prirovex.mobile.di.module.RepositoryModule_ProvidesRetrofitFactory;
import co.prirovex.mobile.di.module.RepositoryModule_ProvidesUtilityFactory;
import co.prirovex.mobile.di.module.SharedPreferenceModule;
import co.prirovex.mobile.di.module.SharedPreferenceModule_ProvidesSharedPrefFactory;
import co.prirovex.mobile.view.fcm.MyFirebaseMessagingService;
import co.prirovex.receivers.NotificationReceiver;
import co.prirovex.service.SceneDownloaderService;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  public Provider<Application> applicationProvider;

  public Provider<MySharedPref> providesSharedPrefProvider;

  public Provider<OkHttpClient> providesHttpClientProvider;

  public Provider<Retrofit> providesRetrofitProvider;

  public Provider<AppUtility> providesUtilityProvider;

  public Provider<DBHelper> providesDBHelperProvider;

  public Provider<ApiInterface> provideApiInterfaceProvider;

  /**
   * Collects the modules and the application before the component is built. The application is the
   * only input the caller must supply.
   */
  public static final class Builder implements AppComponent.Builder {
    public RepositoryModule repositoryModule;

    public SharedPreferenceModule sharedPreferenceModule;

    public DBHelperModule dBHelperModule;

    public Application application;

    private Builder() {}

    @Override
    public AppComponent build() {
      // Unset modules fall back to fresh default instances, so callers may skip the module setters
      // entirely.
      if (sharedPreferenceModule == null) {
        this.sharedPreferenceModule = new SharedPreferenceModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (dBHelperModule == null) {
        this.dBHelperModule = new DBHelperModule();
      }
      // A missing application fails here with IllegalStateException rather than later during
      // provider creation.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Passing null throws a NullPointerException at once, so build() only ever sees a null
      // application when this method was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  // Application-wide providers; all but the application itself are scoped singletons.
  private void initialize2(final Builder builder) {
    // The builder has already rejected a null application, so this instance factory always holds a
    // non-null value.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck creates the value on the first get() and hands back that same object afterwards,
    // so each of these providers yields one instance per component.
    this.providesSharedPrefProvider =
        DoubleCheck.provider(
            SharedPreferenceModule_ProvidesSharedPrefFactory.create(
                builder.sharedPreferenceModule, applicationProvider));
    // The order of these assignments matters: each factory captures the provider field's current
    // value when create() runs. The shared preferences provider must already be set here, or the
    // HTTP client factory would hold a null provider and fail on first use.
    this.providesHttpClientProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesHttpClientFactory.create(
                builder.repositoryModule, providesSharedPrefProvider, applicationProvider));
    // This needs the HTTP client provider assigned just above, so it must stay after that line.
    this.providesRetrofitProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesRetrofitFactory.create(
                builder.repositoryModule, providesHttpClientProvider));
    // This depends on the Retrofit provider, so it must come after that assignment. The first
    // get() creates the whole chain in turn: Retrofit, then the HTTP client, then shared
    // preferences.
    this.providesUtilityProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesUtilityFactory.create(
                builder.repositoryModule, providesRetrofitProvider));
    // The database helper depends only on the application, so it could move anywhere after the
    // application provider.
    this.providesDBHelperProvider =
        DoubleCheck.provider(
            DBHelperModule_ProvidesDBHelperFactory.create(
                builder.dBHelperModule, applicationProvider));
    // This shares the single Retrofit instance with the utility provider, so both use the same
    // HTTP client.
    this.provideApiInterfaceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideApiInterfaceFactory.create(
                builder.repositoryModule, providesRetrofitProvider));
  }

  /**
   * Fills the application's dispatching injectors and its two singletons. Asking for the utility
   * creates the Retrofit and HTTP client singletons as well, so that network setup happens during
   * application injection, not later.
   */
  private MySOSApplication injectMySOSApplication(MySOSApplication instance) {
    MySOSApplicationInjector.injectActivities(instance, getDispatchingAndroidInjectorOfActivity());
    MySOSApplicationInjector.injectFragments(instance, getDispatchingAndroidInjectorOfFragment());
    MySOSApplicationInjector.injectServices(instance, getDispatchingAndroidInjectorOfService());
    MySOSApplicationInjector.injectReceivers(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    // This is the same shared preferences object the HTTP client was built with, because the
    // provider is a DoubleCheck.
    MySOSApplicationInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
    MySOSApplicationInjector.injectUtility(instance, providesUtilityProvider.get());
    return instance;
  }

  /**
   * initialize must run before initialize2, and both before any inject call, because every
   * injection method reads the provider fields and would hit null fields otherwise.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  @Override
  public void inject(MySOSApplication application) {
    injectMySOSApplication(application);
  }

  /**
   * Each subcomponent builder requires its seed instance before build(). Calling build() without
   * seedInstance() throws IllegalStateException, and passing null to seedInstance() throws
   * NullPointerException.
   */
  public final class NotificationReceiverSubcomponentBuilder
      extends AppModule_GetMyNotificationReceiver.NotificationReceiverSubcomponent.Builder {
    public NotificationReceiver seedInstance;

    private NotificationReceiverSubcomponentBuilder() {}

    @Override
    public AppModule_GetMyNotificationReceiver.NotificationReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationReceiver.class.getCanonicalName() + " must be set");
      }
      return new NotificationReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationReceiver seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * This is an inner, non-static class, so it reads the outer component's providers. Every
   * receiver therefore shares the application-wide singletons instead of getting its own copies.
   */
  public final class NotificationReceiverSubcomponentImpl
      implements AppModule_GetMyNotificationReceiver.NotificationReceiverSubcomponent  {
    /**
     * The builder, and the seed it holds, is not kept. Injection works only on the instance passed
     * to inject().
     */
    private NotificationReceiverSubcomponentImpl(NotificationReceiverSubcomponentBuilder builder) {

    }

    @Override
    public void inject(NotificationReceiver receiver) {
      injectNotificationReceiver(receiver);
    }

    /**
     * Getting the API interface may create the Retrofit and HTTP client singletons if nothing has
     * asked for them yet.
     */
    private NotificationReceiver injectNotificationReceiver(NotificationReceiver instance) {
      NotificationReceiverMembersInjector.injectApi(instance, provideApiInterfaceProvider.get());
      NotificationReceiverMembersInjector.injectPreferences(
          instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class SceneDownloaderServiceSubcomponentBuilder
      extends AppModule_GetSceneMyDownloadService.SceneDownloaderServiceSubcomponent.Builder {
    public SceneDownloaderService seedInstance;

    private SceneDownloaderServiceSubcomponentBuilder() {}

    @Override
    public AppModule_GetSceneMyDownloadService.SceneDownloaderServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SceneDownloaderService.class.getCanonicalName() + " must be set");
      }
      return new SceneDownloaderServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SceneDownloaderService seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * The service shares the outer component's singletons, including the single database helper.
   */
  public final class SceneDownloaderServiceSubcomponentImpl
      implements AppModule_GetSceneMyDownloadService.SceneDownloaderServiceSubcomponent  {
    private SceneDownloaderServiceSubcomponentImpl(SceneDownloaderServiceSubcomponentBuilder builder) {

    }

    @Override
    public void inject(SceneDownloaderService service) {
      injectSceneDownloaderService(service);
    }

    /**
     * This injects four singletons. The database helper is created on the first get() here, unless
     * something created it earlier.
     */
    private SceneDownloaderService injectSceneDownloaderService(SceneDownloaderService instance) {
      SceneDownloaderServiceMembersInjector.injectApi(instance, provideApiInterfaceProvider.get());
      SceneDownloaderServiceMembersInjector.injectServiceHelper(
          instance, providesUtilityProvider.get());
      SceneDownloaderServiceMembersInjector.injectPreferences(instance, providesSharedPrefProvider.get());
      SceneDownloaderServiceMembersInjector.injectDatabase(instance, providesDBHelperProvider.get());
      return instance;
    }
  }

  public final class MyFirebaseMessagingServiceSubcomponentBuilder
      extends AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Builder {
    public MyFirebaseMessagingService seedInstance;

    private MyFirebaseMessagingServiceSubcomponentBuilder() {}

    @Override
    public AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyFirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new MyFirebaseMessagingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyFirebaseMessagingService seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Firebase message handling receives only the shared preferences singleton.
   */
  public final class MyFirebaseMessagingServiceSubcomponentImpl
      implements AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent  {
    private MyFirebaseMessagingServiceSubcomponentImpl(
        MyFirebaseMessagingServiceSubcomponentBuilder builder) {

    }

    @Override
    public void inject(MyFirebaseMessagingService service) {
      injectMyFirebaseMessagingService(service);
    }

    private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService instance) {
      MyFirebaseMessagingServiceInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class CategoryProgressFragmentSubcomponentBuilder
      extends AppModule_GetCategoryProgramDetailsNewFragment.CategoryProgressFragmentSubcomponent.Builder {
    public ProgressCategoryFragment seedInstance;

    private CategoryProgressFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetCategoryProgramDetailsNewFragment.CategoryProgressFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProgressCategoryFragment.class.getCanonicalName() + " must be set");
      }
      return new CategoryProgressFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProgressCategoryFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * The fragment subcomponents below follow one pattern. The base fragment fields are injected
   * first, then any fields of the specific fragment.
   */
  public final class CategoryProgressFragmentSubcomponentImpl
      implements AppModule_GetCategoryProgramDetailsNewFragment.CategoryProgressFragmentSubcomponent  {
    private CategoryProgressFragmentSubcomponentImpl(
        CategoryProgressFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(ProgressCategoryFragment fragment) {
      injectCategoryProgressFragment(fragment);
    }

    private ProgressCategoryFragment injectCategoryProgressFragment(ProgressCategoryFragment instance) {
      // The fragment injector gets the application's fragment dispatcher, so child fragments can
      // inject themselves through the same component.
      BaseFragmentInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      // This is the same shared preferences object as in the line above, since the provider
      // returns one cached instance.
      CategoryProgressFragmentInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class ToolsChannelFragmentSubcomponentBuilder
      extends AppModule_GetToolsChannelFragment.ToolsChannelFragmentSubcomponent.Builder {
    public ChannelToolsFragment seedInstance;

    private ToolsChannelFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetToolsChannelFragment.ToolsChannelFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChannelToolsFragment.class.getCanonicalName() + " must be set");
      }
      return new ToolsChannelFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChannelToolsFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  public final class ToolsChannelFragmentSubcomponentImpl
      implements AppModule_GetToolsChannelFragment.ToolsChannelFragmentSubcomponent  {
    private ToolsChannelFragmentSubcomponentImpl(ToolsChannelFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(ChannelToolsFragment fragment) {
      injectToolsChannelFragment(fragment);
    }

    private ChannelToolsFragment injectToolsChannelFragment(ChannelToolsFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      // The same shared preferences instance is injected twice: once into the base field and once
      // into this fragment's own field.
      ChannelToolsFragmentInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class ProgramChannelFragmentSubcomponentBuilder
      extends AppModule_GetProgramChannelsFragment.ProgramChannelFragmentSubcomponent.Builder {
    public ChannelProgramPageFragment seedInstance;

    private ProgramChannelFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetProgramChannelsFragment.ProgramChannelFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChannelProgramPageFragment.class.getCanonicalName() + " must be set");
      }
      return new ProgramChannelFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChannelProgramPageFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  public final class ProgramChannelFragmentSubcomponentImpl
      implements AppModule_GetProgramChannelsFragment.ProgramChannelFragmentSubcomponent  {
    private ProgramChannelFragmentSubcomponentImpl(ProgramChannelFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(ChannelProgramPageFragment fragment) {
      injectProgramChannelFragment(fragment);
    }

    private ChannelProgramPageFragment injectProgramChannelFragment(ChannelProgramPageFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      ChannelProgramPageFragmentInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class MeditationChannelFragmentSubcomponentBuilder
      extends AppModule_GetMediationChannelFragment.MeditationChannelFragmentSubcomponent.Builder {
    public MediationChannelFragment seedInstance;

    private MeditationChannelFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetMediationChannelFragment.MeditationChannelFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MediationChannelFragment.class.getCanonicalName() + " must be set");
      }
      return new MeditationChannelFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MediationChannelFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  public final class MeditationChannelFragmentSubcomponentImpl
      implements AppModule_GetMediationChannelFragment.MeditationChannelFragmentSubcomponent  {
    private MeditationChannelFragmentSubcomponentImpl(
        MeditationChannelFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(MediationChannelFragment fragment) {
      injectMeditationChannelFragment(fragment);
    }

    private MediationChannelFragment injectMeditationChannelFragment(MediationChannelFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      // This fragment's own field is injected through ChannelProgramFragmentInjector, not an
      // injector named after this fragment type.
      ChannelProgramFragmentInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class ChannelsBaseFragmentSubcomponentBuilder
      extends AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent.Builder {
    public HomeFragment seedInstance;

    private ChannelsBaseFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new ChannelsBaseFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  public final class ChannelsBaseFragmentSubcomponentImpl
      implements AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent  {
    private ChannelsBaseFragmentSubcomponentImpl(ChannelsBaseFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(HomeFragment fragment) {
      injectChannelsBaseFragment(fragment);
    }

    /**
     * Only the base fragment fields are injected here. This type has no extra injected members.
     */
    private HomeFragment injectChannelsBaseFragment(HomeFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class NewSubscriptionStepTwoFragmentSubcomponentBuilder
      extends AppModule_GetNewSubscriptionStepTwoFragment.NewSubscriptionStepTwoFragmentSubcomponent.Builder {
    public StepTwoFragment seedInstance;

    private NewSubscriptionStepTwoFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetNewSubscriptionStepTwoFragment.NewSubscriptionStepTwoFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(StepTwoFragment.class.getCanonicalName() + " must be set");
      }
      return new NewSubscriptionStepTwoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StepTwoFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  public final class NewSubscriptionStepTwoFragmentSubcomponentImpl
      implements AppModule_GetNewSubscriptionStepTwoFragment.NewSubscriptionStepTwoFragmentSubcomponent  {
    private NewSubscriptionStepTwoFragmentSubcomponentImpl(
        NewSubscriptionStepTwoFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(StepTwoFragment fragment) {
      injectNewSubscriptionStepTwoFragment(fragment);
    }

    /**
     * As with the home fragment, only the base fragment fields are set here.
     */
    private StepTwoFragment injectNewSubscriptionStepTwoFragment(StepTwoFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }
}
