package co.prirovex.mobile.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;
import co.prirovex.mobile.di.module.AppModule_GetRegistrationScreen;
import co.prirovex.mobile.di.module.AppModule_GetReminderScreen;
import co.prirovex.mobile.di.module.AppModule_GetResetPasswordFinalStep;
import co.prirovex.mobile.di.module.AppModule_GetResetPasswordScreen;
import co.prirovex.mobile.di.module.AppModule_GetSceneMyDownloadService;
import co.prirovex.mobile.di.module.AppModule_GetShareActivity;
import co.prirovex.mobile.di.module.AppModule_GetSignUpFragment;
import co.prirovex.mobile.di.module.AppModule_GetSplashScreen;
import co.prirovex.mobile.di.module.AppModule_GetStartSurveyScreen;
import co.prirovex.mobile.di.module.AppModule_GetToolDetails;
import co.prirovex.mobile.di.module.AppModule_GetToolsChannelFragment;
import co.prirovex.mobile.di.module.AppModule_GetToolsDetailScreen;
import co.prirovex.mobile.di.module.AppModule_GetToolsFragment;
import co.prirovex.mobile.di.module.AppModule_GetToolsListingActivity;
import co.prirovex.mobile.di.module.AppModule_GetTopicInterestActivity;
import co.prirovex.mobile.di.module.AppModule_GetUpdateEmailActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetUpdatePhoneNumberActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetUpdateProfileActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetUserFeedBackActivity;
import co.prirovex.mobile.di.module.AppModule_GetUserFeedbackFragment;
import co.prirovex.mobile.di.module.DBHelperModule;
import co.prirovex.mobile.di.module.RepositoryModule;
import co.prirovex.mobile.di.module.SharedPreferenceModule;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Root component of the app's object graph: it keeps one provider of a subcomponent builder for
 * each activity, fragment and service that takes part in Android injection.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each of these providers hands out a fresh subcomponent builder, and that builder creates the
   * injector for one instance of its screen or service.
   */
  public Provider<AppModule_GetRegistrationScreen.RegistrationActivitySubcomponent.Builder>
    registrationActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetReminderScreen.ReminderActivitySubcomponent.Builder>
    reminderActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Builder>
    splashScreenActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetTopicInterestActivity.TopicInterestActivitySubcomponent.Builder>
    topicInterestActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetResetPasswordScreen.ResetPasswordActivitySubcomponent.Builder>
    resetPasswordActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetResetPasswordFinalStep.ResetPasswordFinalStepActivitySubcomponent.Builder>
    resetPasswordFinalStepActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetStartSurveyScreen.StartSurveyActivitySubcomponent.Builder>
    startSurveyActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetToolsListingActivity.ToolsListingActivitySubcomponent.Builder>
    toolsListingActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetToolDetails.ToolDetailsActivitySubcomponent.Builder>
    toolDetailsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetToolsFragment.ToolsFragmentSubcomponent.Builder>
    toolsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent.Builder>
    toolsDetailsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetUserFeedbackFragment.UserFeedbackFragmentSubcomponent.Builder>
    userFeedbackFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetUserFeedBackActivity.UserFeedBackActivitySubcomponent.Builder>
    userFeedBackActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetUpdateProfileActivityScreen.UpdateProfileActivitySubcomponent.Builder>
    updateProfileActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetUpdateEmailActivityScreen.UpdateEmailActivitySubcomponent.Builder>
    updateEmailActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetUpdatePhoneNumberActivityScreen.UpdatePhoneNumberActivitySubcomponent.Builder>
    updatePhoneNumberActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetToolsChannelFragment.ToolsChannelFragmentSubcomponent.Builder>
    toolsChannelFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetShareActivity.ShareActivitySubcomponent.Builder>
    shareActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetSignUpFragment.SignUpFragmentSubcomponent.Builder>
    signUpFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetSceneMyDownloadService.SceneDownloaderServiceSubcomponent.Builder>
    sceneDownloaderServiceSubcomponentBuilderProvider;

  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * A new dispatching injector is built from the activity map on every call, so callers should not
   * count on getting the same instance back.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * The fragment injector uses the androidx Fragment type, so framework fragments have no entry
   * here and cannot be injected through it.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * Services are dispatched through the third map, which is the one that holds the scene
   * downloader service entry.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf3());
  }

  /**
   * The broadcast receiver injector uses the fourth map and is built in the same way as the
   * others.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf4());
  }

  /**
   * This builder collects the application and the module instances before the component is
   * created; only application() is exposed through the AppComponent.Builder interface.
   */
  public static final class Builder implements AppComponent.Builder {
    public Application application;
    public RepositoryModule repositoryModule;
    public SharedPreferenceModule sharedPreferenceModule;
    public DBHelperModule dBHelperModule;

    /**
     * The private constructor means instances come only from the static builder() method.
     */
    private Builder() {}

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // A null application is rejected when it is passed in, so the failure points at the caller
      // rather than at build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      if (sharedPreferenceModule == null) {
        this.sharedPreferenceModule = new SharedPreferenceModule();
      }
      // Modules with no-argument constructors are filled in with defaults when the caller leaves
      // them unset, so build() succeeds as long as the application was given.
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (dBHelperModule == null) {
        this.dBHelperModule = new DBHelperModule();
      }
      // The application is the one required input: there is no default for it, and a missing one
      // fails here at build time rather than later when something is injected.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
