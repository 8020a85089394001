package co.prirovex.mobile.di.component;

import android.app.Application;

import app.util.AppUtility;
import app.injection.awards.AwardsActivityInjector;
import app.injection.base.BaseActivityInjector;
import app.injection.login.LoginActivityInjector;
import app.injection.login.LoginPresenter;
import app.injection.forgotpassword.ForgotPasswordActivityInjector;
import app.injection.forgotpassword.ForgotPasswordPresenter;
import app.injection.resetpassword.PasswordPresenterImpl;
import app.injection.resetpassword.ResetPasswordActivityInjector;
import app.reminder.ReminderActivityInjector;
import app.reminder.ReminderPresenterImpl;
import app.auth.signup.RegistrationActivityInjector;
import app.auth.signup.SignUpPresenterImpl;
import app.splash.inject.SplashScreenActivityInjector;
import app.core.mobile.view.splash.SplashScreenPresenter;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.di.module.AppModule_GetAwardsScreen;
import co.prirovex.mobile.di.module.AppModule_GetForgotScreen;
import co.prirovex.mobile.di.module.AppModule_GetHomeScreen;
import co.prirovex.mobile.di.module.AppModule_GetLoginScreen;
import co.prirovex.mobile.di.module.AppModule_GetOnboardingScreen;
import co.prirovex.mobile.di.module.AppModule_GetRegistrationScreen;
import co.prirovex.mobile.di.module.AppModule_GetReminderScreen;
import co.prirovex.mobile.di.module.AppModule_GetResetPasswordScreen;
import co.prirovex.mobile.di.module.AppModule_GetSplashScreen;
import co.prirovex.mobile.di.module.DBHelperModule;
import co.prirovex.mobile.di.module.RepositoryModule;
import co.prirovex.mobile.di.module.SharedPreferenceModule;
import co.prirovex.mobile.view.awards.AwardsActivity;
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity;
import co.prirovex.mobile.view.forgot_password.send_link.ForgotPasswordActivity;
import co.prirovex.mobile.view.home.HomeScreenActivity;
import co.prirovex.mobile.view.login.LoginActivity;
import co.prirovex.mobile.view.onboarding.OnboardingActivity;
import co.prirovex.mobile.view.reminder.ReminderActivity;
import co.prirovex.mobile.view.sign_up.RegistrationActivity;
import co.prirovex.mobile.view.splash.SplashScreenActivity;

import dagger.internal.Preconditions;
import javax.inject.Provider;

// Dependency graph of the application: wires up the per-screen subcomponents and injects their activities.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every subcomponent reads this provider on each injection. It must be assigned before the first
   * inject() call, or that call fails with a NullPointerException.
   */
  public Provider<MySharedPref> providesSharedPrefProvider;

  /**
   * The presenters for reminder, login, forgot password, reset password, sign-up and splash
   * screens are built from this provider, as is the splash screen's direct API field.
   */
  public Provider<ApiInterface> provideApiInterfaceProvider;

  /**
   * Read by every screen's base injection, and again by the login and registration injectors.
   */
  public Provider<DBHelper> providesDBHelperProvider;

  /**
   * Passed to every presenter. The reminder and splash screens also receive it directly.
   */
  public Provider<AppUtility> providesUtilityProvider;

  /**
   * One builder per screen. seedInstance must be called before build(), and a builder can be built
   * more than once, each time giving a new subcomponent.
   */
  public final class SplashScreenActivitySubcomponentBuilder extends AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Builder {
    public SplashScreenActivity seedInstance;

    private SplashScreenActivitySubcomponentBuilder() {
    }

    @Override
    public AppModule_GetSplashScreen.SplashScreenActivitySubcomponent build() {
      // The subcomponent cannot be created until seedInstance has supplied the activity. Calling
      // build() first throws IllegalStateException naming the activity class. The same rule holds
      // for every screen builder below.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashScreenActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashScreenActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashScreenActivity instance) {
      // Null is rejected as it arrives, so after this call seedInstance is never null. Calling it
      // again replaces the earlier activity.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class HomeScreenActivitySubcomponentBuilder extends AppModule_GetHomeScreen.HomeScreenActivitySubcomponent.Builder {
    public HomeScreenActivity seedInstance;

    private HomeScreenActivitySubcomponentBuilder() {
    }

    @Override
    public AppModule_GetHomeScreen.HomeScreenActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeScreenActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeScreenActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeScreenActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class OnboardingActivitySubcomponentBuilder extends AppModule_GetOnboardingScreen.OnboardingActivitySubcomponent.Builder {
    public OnboardingActivity seedInstance;

    private OnboardingActivitySubcomponentBuilder() {
    }

    @Override
    public AppModule_GetOnboardingScreen.OnboardingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OnboardingActivity.class.getCanonicalName() + " must be set");
      }
      return new OnboardingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnboardingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class ReminderActivitySubcomponentBuilder extends AppModule_GetReminderScreen.ReminderActivitySubcomponent.Builder {
    public ReminderActivity seedInstance;

    private ReminderActivitySubcomponentBuilder() {
    }

    @Override
    public AppModule_GetReminderScreen.ReminderActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ReminderActivity.class.getCanonicalName() + " must be set");
      }
      return new ReminderActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReminderActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class LoginActivitySubcomponentBuilder extends AppModule_GetLoginScreen.LoginActivitySubcomponent.Builder {
    public LoginActivity seedInstance;

    private LoginActivitySubcomponentBuilder() {
    }

    @Override
    public AppModule_GetLoginScreen.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class ForgotPasswordActivitySubcomponentBuilder extends AppModule_GetForgotScreen.ForgotPasswordActivitySubcomponent.Builder {
    public ForgotPasswordActivity seedInstance;

    private ForgotPasswordActivitySubcomponentBuilder() {
    }

    @Override
    public AppModule_GetForgotScreen.ForgotPasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ForgotPasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new ForgotPasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ForgotPasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class ResetPasswordActivitySubcomponentBuilder extends AppModule_GetResetPasswordScreen.ResetPasswordActivitySubcomponent.Builder {
    public ResetPasswordActivity seedInstance;

    private ResetPasswordActivitySubcomponentBuilder() {
    }

    @Override
    public AppModule_GetResetPasswordScreen.ResetPasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ResetPasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new ResetPasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ResetPasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class RegistrationActivitySubcomponentBuilder extends AppModule_GetRegistrationScreen.RegistrationActivitySubcomponent.Builder {
    public RegistrationActivity seedInstance;

    private RegistrationActivitySubcomponentBuilder() {
    }

    @Override
    public AppModule_GetRegistrationScreen.RegistrationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegistrationActivity.class.getCanonicalName() + " must be set");
      }
      return new RegistrationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegistrationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class AwardsActivitySubcomponentBuilder extends AppModule_GetAwardsScreen.AwardsActivitySubcomponent.Builder {
    public AwardsActivity seedInstance;

    private AwardsActivitySubcomponentBuilder() {
    }

    @Override
    public AppModule_GetAwardsScreen.AwardsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AwardsActivity.class.getCanonicalName() + " must be set");
      }
      return new AwardsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AwardsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class OnboardingActivitySubcomponentImpl implements AppModule_GetOnboardingScreen.OnboardingActivitySubcomponent {
    /**
     * The builder is accepted but none of its state is kept. The activity passed to seedInstance
     * is used only to satisfy the build() check, and the activity to fill is the one given to
     * inject().
     */
    private OnboardingActivitySubcomponentImpl(OnboardingActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    /**
     * Only the shared base fields are filled for this screen: the activity and fragment injectors,
     * preferences and the database helper. No presenter is created.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      // The base-class fields always go in first, before any screen-specific fields. Screen
      // injectors that set fields of the same kind therefore run last, and their values are the
      // ones written last.
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      // Each get() is a separate call. Whether this and any later preference or database injection
      // receive the same object depends on how the provider was set up, not on this class.
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      return instance;
    }
  }

  public final class ReminderActivitySubcomponentImpl implements AppModule_GetReminderScreen.ReminderActivitySubcomponent {
    private ReminderActivitySubcomponentImpl(ReminderActivitySubcomponentBuilder builder) {
    }

    /**
     * Every call builds a new presenter from the current API interface and utility, so each
     * injected activity gets its own presenter instance.
     */
    private ReminderPresenterImpl getPresenter() {
      return new ReminderPresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(ReminderActivity activity) {
      injectReminderActivity(activity);
    }

    /**
     * Order of steps: base fields, then preferences, the presenter and the utility as the session.
     */
    private ReminderActivity injectReminderActivity(ReminderActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      ReminderActivityInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      // getPresenter() runs here, so the presenter is created during injection, after the base
      // fields and the preferences are set.
      ReminderActivityInjector.injectData(instance, getPresenter());
      ReminderActivityInjector.injectSession(instance, providesUtilityProvider.get());
      return instance;
    }
  }

  public final class LoginActivitySubcomponentImpl implements AppModule_GetLoginScreen.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
    }

    /**
     * A new LoginPresenter is created for every injection. Nothing is cached between activities.
     */
    private LoginPresenter getLoginPresenter() {
      return new LoginPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // The database helper and preferences are injected a second time, this time through the
      // login screen's own injector, after the base injector has already set them.
      LoginActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      LoginActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      // The presenter is created last, once both preference injections have run.
      LoginActivityInjector.injectDelegate(instance, getLoginPresenter());
      return instance;
    }
  }

  public final class ForgotPasswordActivitySubcomponentImpl implements AppModule_GetForgotScreen.ForgotPasswordActivitySubcomponent {
    private ForgotPasswordActivitySubcomponentImpl(ForgotPasswordActivitySubcomponentBuilder builder) {
    }

    /**
     * A new presenter is created for each injection, from the API interface and utility providers.
     */
    private ForgotPasswordPresenter getPresenter() {
      return new ForgotPasswordPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectForgotPasswordActivity(activity);
    }

    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // This screen adds only the presenter to the base fields.
      ForgotPasswordActivityInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  public final class ResetPasswordActivitySubcomponentImpl implements AppModule_GetResetPasswordScreen.ResetPasswordActivitySubcomponent {
    private ResetPasswordActivitySubcomponentImpl(ResetPasswordActivitySubcomponentBuilder builder) {
    }

    /**
     * A new presenter is created for each injection. It takes the same two dependencies as the
     * other screen presenters.
     */
    private PasswordPresenterImpl getPresenter() {
      return new PasswordPresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // The presenter is set before the screen's own preference field, and both come after the
      // base fields.
      ResetPasswordActivityInjector.injectPresenter(instance, getPresenter());
      ResetPasswordActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class RegistrationActivitySubcomponentImpl implements AppModule_GetRegistrationScreen.RegistrationActivitySubcomponent {
    private RegistrationActivitySubcomponentImpl(RegistrationActivitySubcomponentBuilder builder) {
    }

    /**
     * A new sign-up presenter is created for each injected activity.
     */
    private SignUpPresenterImpl getPresenter() {
      return new SignUpPresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(RegistrationActivity activity) {
      injectRegistrationActivity(activity);
    }

    private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // The presenter goes in first, then the database helper and preferences through the
      // registration injector. The last two repeat the kinds already set by the base injector.
      RegistrationActivityInjector.injectData(instance, getPresenter());
      RegistrationActivityInjector.injectDatabase(instance, providesDBHelperProvider.get());
      RegistrationActivityInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class AwardsActivitySubcomponentImpl implements AppModule_GetAwardsScreen.AwardsActivitySubcomponent {
    private AwardsActivitySubcomponentImpl(AwardsActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(AwardsActivity activity) {
      injectAwardsActivity(activity);
    }

    /**
     * Besides the base fields, this screen only receives preferences a second time through its own
     * injector.
     */
    private AwardsActivity injectAwardsActivity(AwardsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      AwardsActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class SplashScreenActivitySubcomponentImpl implements AppModule_GetSplashScreen.SplashScreenActivitySubcomponent {
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivitySubcomponentBuilder builder) {
    }

    /**
     * A new presenter is created per injection from the API interface and utility providers.
     */
    private SplashScreenPresenter getSplashScreenPresenter() {
      return new SplashScreenPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    /**
     * This screen receives the most dependencies. The utility and API interface are injected
     * directly as well as through the presenter, and the presenter is created last.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      SplashScreenActivityInjector.injectUtility(instance, providesUtilityProvider.get());
      SplashScreenActivityInjector.injectApiInterface(instance, provideApiInterfaceProvider.get());
      SplashScreenActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      SplashScreenActivityInjector.injectPresenter(instance, getSplashScreenPresenter());
      return instance;
    }
  }

  /**
   * Builds the root graph. Only the Application has to be supplied; each of the three modules is
   * created with its no-argument constructor when the caller leaves it unset.
   */
  public static final class Builder implements AppComponent.Builder {
    public Application application;

    public DBHelperModule dBHelperModule;

    public RepositoryModule repositoryModule;

    public SharedPreferenceModule sharedPreferenceModule;

    private Builder() {
    }

    @Override
    public AppComponent build() {
      // The modules are defaulted before the Application check, so a build() that fails on a
      // missing Application has still filled these fields in on this Builder.
      if (sharedPreferenceModule == null) {
        sharedPreferenceModule = new SharedPreferenceModule();
      }
      if (repositoryModule == null) {
        repositoryModule = new RepositoryModule();
      }
      if (dBHelperModule == null) {
        dBHelperModule = new DBHelperModule();
      }
      // The Application has no default. Leaving it unset fails here with IllegalStateException,
      // not later when a provider first needs it.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // A null argument is rejected here, before the field changes, so the field keeps any earlier
      // value. Calling this again replaces the stored Application.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
