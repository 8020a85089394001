package co.prirovex.mobile.di.component;

import app.injection.base.BaseActivityInjector;
import app.deeplink.inject.DeepLinkingActivityInjector;
import app.injection.introvideo.IntroVideoActivityInjector;
import app.quickstart.QuickStartActivity_MembersInjector;
import app.quickstart.QuickStartNewActivity_MembersInjector;
import app.quickstart.QuickStartPresenter2;
import app.presenter.rating.RatingActivity_MembersInjector;
import app.presenter.rating.RatingPresenter;
import app.auth.resetpassword.ResetPasswordFinalStepActivityInjector;
import app.auth.resetpassword.ResetPasswordPresenterImpl;
import app.survey.StartSurveyActivityInjector;
import app.survey.SurveyPresenterImpl;
import app.tools.details.ToolDetailsActivityInjector;
import app.tools.details.ToolsDetailsPresenter;
import app.util.AppUtility;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.di.module.AppModule_GetDeepLinking;
import co.prirovex.mobile.di.module.AppModule_GetInAppBrowserScreen;
import co.prirovex.mobile.di.module.AppModule_GetIntroVideoScreen;
import co.prirovex.mobile.di.module.AppModule_GetQuickNewStartActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetQuickStartActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetRatingScreen;
import co.prirovex.mobile.di.module.AppModule_GetResetPasswordFinalStep;
import co.prirovex.mobile.di.module.AppModule_GetStartSurveyScreen;
import co.prirovex.mobile.di.module.AppModule_GetToolDetails;
import co.prirovex.mobile.view.deepLinking.DeepLinkingActivity;
import co.prirovex.mobile.view.inAppBrowser.InAppBrowserActivity;
import co.prirovex.mobile.view.intro_video.IntroVideoActivity;
import co.prirovex.mobile.view.quick_start.QuickStartActivity;
import co.prirovex.mobile.view.quick_start.QuickStartNewActivity;
import co.prirovex.mobile.view.rating.RatingActivity;
import co.prirovex.mobile.view.resetPasswordFinalStep.ResetPasswordFinalStepActivity;
import co.prirovex.mobile.view.start_survey.StartSurveyActivity;
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that hands each listed activity its dependencies through one nested builder and
 * subcomponent pair per activity. The four provider fields below are read by every subcomponent,
 * so a change to any of them reaches all screens at once.
 */
public final class DaggerAppComponent implements AppComponent {
  public Provider<MySharedPref> providesSharedPrefProvider;

  public Provider<DBHelper> providesDBHelperProvider;

  public Provider<ApiInterface> provideApiInterfaceProvider;

  public Provider<AppUtility> providesUtilityProvider;

  /**
   * Collects the single activity instance this subcomponent is built for. seedInstance must be
   * called with a non-null value before build().
   */
  public final class ResetPasswordFinalStepActivitySubcomponentBuilder
      extends AppModule_GetResetPasswordFinalStep.ResetPasswordFinalStepActivitySubcomponent.Builder {
    public ResetPasswordFinalStepActivity seedInstance;

    /**
     * Private constructor, so only the enclosing component creates these builders.
     */
    private ResetPasswordFinalStepActivitySubcomponentBuilder() {}

    @Override
    public void seedInstance(ResetPasswordFinalStepActivity instance) {
      // Rejects null at once with the library's null check, so a null seed fails here and not
      // later inside build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_GetResetPasswordFinalStep.ResetPasswordFinalStepActivitySubcomponent build() {
      // build() refuses to run until seedInstance has been called. Without that call this throws
      // IllegalStateException naming the activity's canonical class name, for example
      // "...ResetPasswordFinalStepActivity must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(
            ResetPasswordFinalStepActivity.class.getCanonicalName() + " must be set");
      }
      return new ResetPasswordFinalStepActivitySubcomponentImpl(this);
    }
  }

  public final class ResetPasswordFinalStepActivitySubcomponentImpl
      implements AppModule_GetResetPasswordFinalStep.ResetPasswordFinalStepActivitySubcomponent {
    /**
     * The builder is accepted but none of its state is kept. Everything this subcomponent needs is
     * read from the enclosing component's provider fields.
     */
    private ResetPasswordFinalStepActivitySubcomponentImpl(
        ResetPasswordFinalStepActivitySubcomponentBuilder builder) {}

    /**
     * Presenter built from the API interface and the utility object, in that order, matching its
     * constructor's parameter order.
     */
    private ResetPasswordPresenterImpl getResetPasswordFinalStepPresenter() {
      return new ResetPasswordPresenterImpl(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(ResetPasswordFinalStepActivity instance) {
      injectResetPasswordFinalStepActivity(instance);
    }

    /**
     * Sets every injectable member on the given activity and returns that same instance.
     */
    private ResetPasswordFinalStepActivity injectResetPasswordFinalStepActivity(
        ResetPasswordFinalStepActivity instance) {
      // Base-class members are injected first and activity-specific members last. The same order
      // repeats in every injector method below, so a subclass setter that touches the base fields
      // runs after those fields are already set.
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Each get() call is made separately for each member, so whether two members share one
      // instance depends on how the provider is scoped, not on this method.
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // The presenter comes from a fresh constructor call on each injection, so every activity
      // instance gets its own presenter rather than a shared one.
      ResetPasswordFinalStepActivityInjector.injectData(
          instance, getResetPasswordFinalStepPresenter());
      return instance;
    }
  }

  public final class ToolDetailsActivitySubcomponentBuilder
      extends AppModule_GetToolDetails.ToolDetailsActivitySubcomponent.Builder {
    public ToolDetailsActivity seedInstance;

    private ToolDetailsActivitySubcomponentBuilder() {}

    @Override
    public void seedInstance(ToolDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_GetToolDetails.ToolDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ToolDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new ToolDetailsActivitySubcomponentImpl(this);
    }
  }

  public final class ToolDetailsActivitySubcomponentImpl
      implements AppModule_GetToolDetails.ToolDetailsActivitySubcomponent {
    private ToolDetailsActivitySubcomponentImpl(
        ToolDetailsActivitySubcomponentBuilder builder) {}

    /**
     * Returns a new presenter on each call, so each ToolDetailsActivity gets its own instance.
     */
    private ToolsDetailsPresenter getToolsDetailsPresenter() {
      return new ToolsDetailsPresenter(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(ToolDetailsActivity instance) {
      injectToolDetailsActivity(instance);
    }

    /**
     * The presenter goes into the member that injectOptions sets, and the preferences go into the
     * one that injectPrefs sets, in addition to the base members.
     */
    private ToolDetailsActivity injectToolDetailsActivity(ToolDetailsActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      ToolDetailsActivityInjector.injectOptions(instance, getToolsDetailsPresenter());
      // The shared-preferences provider is read twice here: once for the base member and once for
      // this activity's own member. Merging the two calls into one would change behaviour only if
      // the provider is unscoped.
      ToolDetailsActivityInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class DeepLinkingActivitySubcomponentBuilder
      extends AppModule_GetDeepLinking.DeepLinkingActivitySubcomponent.Builder {
    public DeepLinkingActivity seedInstance;

    private DeepLinkingActivitySubcomponentBuilder() {}

    @Override
    public void seedInstance(DeepLinkingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_GetDeepLinking.DeepLinkingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DeepLinkingActivity.class.getCanonicalName() + " must be set");
      }
      return new DeepLinkingActivitySubcomponentImpl(this);
    }
  }

  public final class DeepLinkingActivitySubcomponentImpl
      implements AppModule_GetDeepLinking.DeepLinkingActivitySubcomponent {
    private DeepLinkingActivitySubcomponentImpl(
        DeepLinkingActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(DeepLinkingActivity instance) {
      injectDeepLinkingActivity(instance);
    }

    /**
     * This screen has no presenter. Besides the base members it receives only a second preferences
     * reference.
     */
    private DeepLinkingActivity injectDeepLinkingActivity(DeepLinkingActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // Set after the base preferences member. Both come from the same provider field.
      DeepLinkingActivityInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class StartSurveyActivitySubcomponentBuilder
      extends AppModule_GetStartSurveyScreen.StartSurveyActivitySubcomponent.Builder {
    public StartSurveyActivity seedInstance;

    private StartSurveyActivitySubcomponentBuilder() {}

    @Override
    public void seedInstance(StartSurveyActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_GetStartSurveyScreen.StartSurveyActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            StartSurveyActivity.class.getCanonicalName() + " must be set");
      }
      return new StartSurveyActivitySubcomponentImpl(this);
    }
  }

  public final class StartSurveyActivitySubcomponentImpl
      implements AppModule_GetStartSurveyScreen.StartSurveyActivitySubcomponent {
    private StartSurveyActivitySubcomponentImpl(
        StartSurveyActivitySubcomponentBuilder builder) {}

    /**
     * New presenter for each StartSurveyActivity injection, built from the API interface and the
     * utility object.
     */
    private SurveyPresenterImpl getStartSurveyPresenter() {
      return new SurveyPresenterImpl(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(StartSurveyActivity instance) {
      injectStartSurveyActivity(instance);
    }

    private StartSurveyActivity injectStartSurveyActivity(StartSurveyActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      StartSurveyActivityInjector.injectData(instance, getStartSurveyPresenter());
      return instance;
    }
  }

  public final class RatingActivitySubcomponentBuilder
      extends AppModule_GetRatingScreen.RatingActivitySubcomponent.Builder {
    public RatingActivity seedInstance;

    private RatingActivitySubcomponentBuilder() {}

    @Override
    public void seedInstance(RatingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_GetRatingScreen.RatingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RatingActivity.class.getCanonicalName() + " must be set");
      }
      return new RatingActivitySubcomponentImpl(this);
    }
  }

  public final class RatingActivitySubcomponentImpl
      implements AppModule_GetRatingScreen.RatingActivitySubcomponent {
    private RatingActivitySubcomponentImpl(RatingActivitySubcomponentBuilder builder) {}

    /**
     * New presenter for each RatingActivity injection. The argument order follows the presenter's
     * constructor.
     */
    private RatingPresenter getRatingPresenter() {
      return new RatingPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(RatingActivity instance) {
      injectRatingActivity(instance);
    }

    private RatingActivity injectRatingActivity(RatingActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      RatingActivity_MembersInjector.injectPresenter(instance, getRatingPresenter());
      return instance;
    }
  }

  public final class InAppBrowserActivitySubcomponentBuilder
      extends AppModule_GetInAppBrowserScreen.InAppBrowserActivitySubcomponent.Builder {
    public InAppBrowserActivity seedInstance;

    private InAppBrowserActivitySubcomponentBuilder() {}

    @Override
    public void seedInstance(InAppBrowserActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_GetInAppBrowserScreen.InAppBrowserActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            InAppBrowserActivity.class.getCanonicalName() + " must be set");
      }
      return new InAppBrowserActivitySubcomponentImpl(this);
    }
  }

  public final class InAppBrowserActivitySubcomponentImpl
      implements AppModule_GetInAppBrowserScreen.InAppBrowserActivitySubcomponent {
    private InAppBrowserActivitySubcomponentImpl(
        InAppBrowserActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(InAppBrowserActivity instance) {
      injectInAppBrowserActivity(instance);
    }

    /**
     * This activity receives only the four base members and nothing of its own.
     */
    private InAppBrowserActivity injectInAppBrowserActivity(InAppBrowserActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      return instance;
    }
  }

  public final class IntroVideoActivitySubcomponentBuilder
      extends AppModule_GetIntroVideoScreen.IntroVideoActivitySubcomponent.Builder {
    public IntroVideoActivity seedInstance;

    private IntroVideoActivitySubcomponentBuilder() {}

    @Override
    public void seedInstance(IntroVideoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_GetIntroVideoScreen.IntroVideoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            IntroVideoActivity.class.getCanonicalName() + " must be set");
      }
      return new IntroVideoActivitySubcomponentImpl(this);
    }
  }

  public final class IntroVideoActivitySubcomponentImpl
      implements AppModule_GetIntroVideoScreen.IntroVideoActivitySubcomponent {
    private IntroVideoActivitySubcomponentImpl(
        IntroVideoActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(IntroVideoActivity instance) {
      injectIntroVideoActivity(instance);
    }

    /**
     * Besides the base members, only a preferences reference is set through the activity's own
     * injector.
     */
    private IntroVideoActivity injectIntroVideoActivity(IntroVideoActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      IntroVideoActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class QuickStartNewActivitySubcomponentBuilder
      extends AppModule_GetQuickNewStartActivityScreen.QuickStartNewActivitySubcomponent.Builder {
    public QuickStartNewActivity seedInstance;

    private QuickStartNewActivitySubcomponentBuilder() {}

    @Override
    public void seedInstance(QuickStartNewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_GetQuickNewStartActivityScreen.QuickStartNewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            QuickStartNewActivity.class.getCanonicalName() + " must be set");
      }
      return new QuickStartNewActivitySubcomponentImpl(this);
    }
  }

  public final class QuickStartNewActivitySubcomponentImpl
      implements AppModule_GetQuickNewStartActivityScreen.QuickStartNewActivitySubcomponent {
    private QuickStartNewActivitySubcomponentImpl(
        QuickStartNewActivitySubcomponentBuilder builder) {}

    /**
     * This screen and QuickStartActivity both use QuickStartPresenter2, but each subcomponent
     * builds its own instance, so the two screens never share one.
     */
    private QuickStartPresenter2 getQuickStartPresenter() {
      return new QuickStartPresenter2(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(QuickStartNewActivity instance) {
      injectQuickStartNewActivity(instance);
    }

    /**
     * The presenter is set before the screen's own preferences member, and both are set after the
     * base members.
     */
    private QuickStartNewActivity injectQuickStartNewActivity(QuickStartNewActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      QuickStartNewActivity_MembersInjector.injectPresenter(instance, getQuickStartPresenter());
      QuickStartNewActivity_MembersInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class QuickStartActivitySubcomponentBuilder
      extends AppModule_GetQuickStartActivityScreen.QuickStartActivitySubcomponent.Builder {
    public QuickStartActivity seedInstance;

    private QuickStartActivitySubcomponentBuilder() {}

    @Override
    public void seedInstance(QuickStartActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_GetQuickStartActivityScreen.QuickStartActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            QuickStartActivity.class.getCanonicalName() + " must be set");
      }
      return new QuickStartActivitySubcomponentImpl(this);
    }
  }

  public final class QuickStartActivitySubcomponentImpl
      implements AppModule_GetQuickStartActivityScreen.QuickStartActivitySubcomponent {
    private QuickStartActivitySubcomponentImpl(
        QuickStartActivitySubcomponentBuilder builder) {}

    /**
     * Same construction as in the new quick start subcomponent. Changing the presenter's
     * constructor means updating both methods.
     */
    private QuickStartPresenter2 getQuickStartPresenter() {
      return new QuickStartPresenter2(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(QuickStartActivity instance) {
      injectQuickStartActivity(instance);
    }

    /**
     * Mirrors the injector for the new quick start screen: base members first, then the presenter,
     * then preferences.
     */
    private QuickStartActivity injectQuickStartActivity(QuickStartActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      QuickStartActivity_MembersInjector.injectPresenter(instance, getQuickStartPresenter());
      QuickStartActivity_MembersInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }
}
