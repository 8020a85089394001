package co.prirovex.mobile.di.component;

import app.injection.base.BaseActivityInjector;
import app.category.details.CategoryPresenter;
import app.category.details.CategoryProgramListingInjector;
import app.program.presenter.CategoryProgressInjector;
import app.program.presenter.ProgramPresenter;
import app.meditation.pager.CategoryProgressNewInjector;
import app.injection.getemail.GetEmailActivityInjector;
import app.injection.getemail.GetEmailPresenter;
import app.injection.home.HomeScreenActivityInjector;
import app.injection.home.HomeScreenPresenter;
import app.presenter.password.ChangePasswordInjector;
import app.presenter.password.ChangePasswordPresenter;
import app.subscription2.BuySubscriptionActivityInjector;
import app.subscription2.SubscriptionPresenterImpl;
import app.injection.updateprofile.ProfilePresenter;
import app.injection.updateprofile.UpdateProfileActivityInjector;
import app.util.AppUtility;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.di.module.AppModule_BuySubscriptionScreen;
import co.prirovex.mobile.di.module.AppModule_CategoryDetailsScreen;
import co.prirovex.mobile.di.module.AppModule_CategoryProgressActivity;
import co.prirovex.mobile.di.module.AppModule_CategoryProgressNewActivity;
import co.prirovex.mobile.di.module.AppModule_GetChangePasswordActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetConfirmEmailActivity;
import co.prirovex.mobile.di.module.AppModule_GetEmailActivity;
import co.prirovex.mobile.di.module.AppModule_GetHomeScreen;
import co.prirovex.mobile.di.module.AppModule_GetUpdateProfileActivityScreen;
import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity;
import co.prirovex.mobile.view.category_progress.CategoryProgressActivity;
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity;
import co.prirovex.mobile.view.change_password.ChangePasswordActivity;
import co.prirovex.mobile.view.confirmEmail.ConfirmEmailActivity;
import co.prirovex.mobile.view.getEmail.GetEmailActivity;
import co.prirovex.mobile.view.home.HomeScreenActivity;
import co.prirovex.mobile.view.subscription.BuySubscriptionActivity;
import co.prirovex.mobile.view.update_profile.UpdateProfileActivity;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires activity-scoped objects from four app-wide providers: API, database helper, shared
 * preferences and utility. Each nested subcomponent reads those providers through
 * DaggerAppComponent.this, so it exists only inside one outer instance and sees its bindings.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These providers are public and not final, so code outside this class can read or replace them.
   * Any replacement takes effect for every injection that runs afterwards.
   */
  public Provider<ApiInterface> provideApiInterfaceProvider;

  public Provider<DBHelper> providesDBHelperProvider;

  public Provider<MySharedPref> providesSharedPrefProvider;

  public Provider<AppUtility> providesUtilityProvider;

  /**
   * Injects ChangePasswordActivity. It sets the shared base-activity fields first and then the
   * screen's own presenter.
   */
  public final class ChangePasswordActivitySubcomponentImpl
      implements AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent {
    /**
     * Each call builds a new presenter, so every injected activity gets its own. Whether the API
     * and utility objects are shared depends on how their providers are scoped.
     */
    private ChangePasswordPresenter getChangePasswordPresenter() {
      return new ChangePasswordPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * The four BaseActivityInjector calls fill fields that every activity here shares. The
     * screen-specific injector runs after them, so if both write the same field, the
     * screen-specific value wins.
     */
    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity activity) {
      // The activity and fragment dispatching injectors are supplied here, presumably so the
      // activity can inject its fragments.
      BaseActivityInjector.injectActivityInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      ChangePasswordInjector.injectPresenter(activity, getChangePasswordPresenter());
      return activity;
    }

    /**
     * The builder is taken but not read. The seed activity reaches injection through inject()
     * instead.
     */
    private ChangePasswordActivitySubcomponentImpl(ChangePasswordActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ChangePasswordActivity activity) {
      injectChangePasswordActivity(activity);
    }
  }

  /**
   * Builder for the change-password subcomponent. build() needs seedInstance to be set, and
   * seedInstance() rejects null.
   */
  public final class ChangePasswordActivitySubcomponentBuilder
      extends AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent.Builder {
    public ChangePasswordActivity seedInstance;

    private ChangePasswordActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent build() {
      // Building without a seed fails right away with IllegalStateException, so a subcomponent
      // never exists without an activity to bind.
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChangePasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangePasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangePasswordActivity instance) {
      // A null instance is rejected here by Preconditions.checkNotNull, so the only way build()
      // can fail is when seedInstance() was never called. The field is public, though, so it could
      // still be set to null directly.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects UpdateProfileActivity with the base fields, its ProfilePresenter, and a second
   * shared-preferences reference.
   */
  public final class UpdateProfileActivitySubcomponentImpl
      implements AppModule_GetUpdateProfileActivityScreen.UpdateProfileActivitySubcomponent {
    private ProfilePresenter getUpdateProfilePresenter() {
      return new ProfilePresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * Shared preferences is requested twice: once for the base field and once for the screen's own
     * field. Whether both get the same object depends on how providesSharedPrefProvider is scoped.
     */
    private UpdateProfileActivity injectUpdateProfileActivity(UpdateProfileActivity activity) {
      BaseActivityInjector.injectActivityInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      UpdateProfileActivityInjector.injectPresenter(activity, getUpdateProfilePresenter());
      UpdateProfileActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      return activity;
    }

    private UpdateProfileActivitySubcomponentImpl(UpdateProfileActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(UpdateProfileActivity activity) {
      injectUpdateProfileActivity(activity);
    }
  }

  public final class UpdateProfileActivitySubcomponentBuilder
      extends AppModule_GetUpdateProfileActivityScreen.UpdateProfileActivitySubcomponent.Builder {
    public UpdateProfileActivity seedInstance;

    private UpdateProfileActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetUpdateProfileActivityScreen.UpdateProfileActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UpdateProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new UpdateProfileActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpdateProfileActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects CategoryProgressNewActivity. It uses ProgramPresenter, the same presenter type as
   * CategoryProgressActivity, but each subcomponent creates its own instance.
   */
  public final class CategoryProgressNewActivitySubcomponentImpl
      implements AppModule_CategoryProgressNewActivity.CategoryProgressNewActivitySubcomponent {
    private ProgramPresenter getCategoryProgressPresenter() {
      return new ProgramPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * After the base fields, this sets the presenter, the utility and shared preferences through
     * CategoryProgressNewInjector. The utility provider is called twice per injection: once for
     * the presenter and once for the field.
     */
    private CategoryProgressNewActivity injectCategoryProgressNewActivity(CategoryProgressNewActivity activity) {
      BaseActivityInjector.injectActivityInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      CategoryProgressNewInjector.injectPresenter(activity, getCategoryProgressPresenter());
      CategoryProgressNewInjector.injectUtility(activity, DaggerAppComponent.this.providesUtilityProvider.get());
      CategoryProgressNewInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      return activity;
    }

    private CategoryProgressNewActivitySubcomponentImpl(CategoryProgressNewActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CategoryProgressNewActivity activity) {
      injectCategoryProgressNewActivity(activity);
    }
  }

  /**
   * Builder for the new category-progress subcomponent. It follows the same seed rules as the
   * other builders.
   */
  public final class CategoryProgressNewActivitySubcomponentBuilder
      extends AppModule_CategoryProgressNewActivity.CategoryProgressNewActivitySubcomponent.Builder {
    public CategoryProgressNewActivity seedInstance;

    private CategoryProgressNewActivitySubcomponentBuilder() {}

    @Override
    public AppModule_CategoryProgressNewActivity.CategoryProgressNewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CategoryProgressNewActivity.class.getCanonicalName() + " must be set");
      }
      return new CategoryProgressNewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CategoryProgressNewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects CategoryProgressActivity. Unlike the "new" variant, it sets no screen-level shared
   * preferences and relies only on the base field.
   */
  public final class CategoryProgressActivitySubcomponentImpl
      implements AppModule_CategoryProgressActivity.CategoryProgressActivitySubcomponent {
    private ProgramPresenter getCategoryProgressPresenter() {
      return new ProgramPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * Base fields first, then the ProgramPresenter and the utility through
     * CategoryProgressInjector.
     */
    private CategoryProgressActivity injectCategoryProgressActivity(CategoryProgressActivity activity) {
      BaseActivityInjector.injectActivityInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      CategoryProgressInjector.injectPresenter(activity, getCategoryProgressPresenter());
      CategoryProgressInjector.injectUtility(activity, DaggerAppComponent.this.providesUtilityProvider.get());
      return activity;
    }

    private CategoryProgressActivitySubcomponentImpl(CategoryProgressActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CategoryProgressActivity activity) {
      injectCategoryProgressActivity(activity);
    }
  }

  /**
   * Builder for the category-progress subcomponent. build() throws if no seed activity was given.
   */
  public final class CategoryProgressActivitySubcomponentBuilder
      extends AppModule_CategoryProgressActivity.CategoryProgressActivitySubcomponent.Builder {
    public CategoryProgressActivity seedInstance;

    private CategoryProgressActivitySubcomponentBuilder() {}

    @Override
    public AppModule_CategoryProgressActivity.CategoryProgressActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CategoryProgressActivity.class.getCanonicalName() + " must be set");
      }
      return new CategoryProgressActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CategoryProgressActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects CategoryProgramListingActivity with the base fields and a CategoryPresenter only.
   */
  public final class CategoryProgramListingActivitySubcomponentImpl
      implements AppModule_CategoryDetailsScreen.CategoryProgramListingActivitySubcomponent {
    private CategoryPresenter getCategoryProgramListingPresenter() {
      return new CategoryPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * This screen's only extra is its presenter. Other dependencies come from the base fields.
     */
    private CategoryProgramListingActivity injectCategoryProgramListingActivity(CategoryProgramListingActivity activity) {
      BaseActivityInjector.injectActivityInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      CategoryProgramListingInjector.injectPresenter(activity, getCategoryProgramListingPresenter());
      return activity;
    }

    private CategoryProgramListingActivitySubcomponentImpl(CategoryProgramListingActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CategoryProgramListingActivity activity) {
      injectCategoryProgramListingActivity(activity);
    }
  }

  /**
   * Builder for the program-listing subcomponent. It follows the same seed rules as the other
   * builders.
   */
  public final class CategoryProgramListingActivitySubcomponentBuilder
      extends AppModule_CategoryDetailsScreen.CategoryProgramListingActivitySubcomponent.Builder {
    public CategoryProgramListingActivity seedInstance;

    private CategoryProgramListingActivitySubcomponentBuilder() {}

    @Override
    public AppModule_CategoryDetailsScreen.CategoryProgramListingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CategoryProgramListingActivity.class.getCanonicalName() + " must be set");
      }
      return new CategoryProgramListingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CategoryProgramListingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects BuySubscriptionActivity with the base fields plus a SubscriptionPresenterImpl, shared
   * preferences and the utility.
   */
  public final class BuySubscriptionActivitySubcomponentImpl
      implements AppModule_BuySubscriptionScreen.BuySubscriptionActivitySubcomponent {
    private SubscriptionPresenterImpl getBuySubscriptionPresenter() {
      return new SubscriptionPresenterImpl(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * Shared preferences and the utility are each requested more than once here. They are the same
     * instance only if their providers are scoped singletons.
     */
    private BuySubscriptionActivity injectBuySubscriptionActivity(BuySubscriptionActivity activity) {
      BaseActivityInjector.injectActivityInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      BuySubscriptionActivityInjector.injectPresenter(activity, getBuySubscriptionPresenter());
      BuySubscriptionActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BuySubscriptionActivityInjector.injectUtility(activity, DaggerAppComponent.this.providesUtilityProvider.get());
      return activity;
    }

    private BuySubscriptionActivitySubcomponentImpl(BuySubscriptionActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(BuySubscriptionActivity activity) {
      injectBuySubscriptionActivity(activity);
    }
  }

  /**
   * Builder for the subscription subcomponent. build() throws IllegalStateException if there is no
   * seed.
   */
  public final class BuySubscriptionActivitySubcomponentBuilder
      extends AppModule_BuySubscriptionScreen.BuySubscriptionActivitySubcomponent.Builder {
    public BuySubscriptionActivity seedInstance;

    private BuySubscriptionActivitySubcomponentBuilder() {}

    @Override
    public AppModule_BuySubscriptionScreen.BuySubscriptionActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BuySubscriptionActivity.class.getCanonicalName() + " must be set");
      }
      return new BuySubscriptionActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BuySubscriptionActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects ConfirmEmailActivity with only the four base fields. This screen gets no presenter.
   */
  public final class ConfirmEmailActivitySubcomponentImpl
      implements AppModule_GetConfirmEmailActivity.ConfirmEmailActivitySubcomponent {
    private ConfirmEmailActivity injectConfirmEmailActivity(ConfirmEmailActivity activity) {
      BaseActivityInjector.injectActivityInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      return activity;
    }

    private ConfirmEmailActivitySubcomponentImpl(ConfirmEmailActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ConfirmEmailActivity activity) {
      injectConfirmEmailActivity(activity);
    }
  }

  /**
   * Builder for the confirm-email subcomponent. It follows the same seed rules as the other
   * builders.
   */
  public final class ConfirmEmailActivitySubcomponentBuilder
      extends AppModule_GetConfirmEmailActivity.ConfirmEmailActivitySubcomponent.Builder {
    public ConfirmEmailActivity seedInstance;

    private ConfirmEmailActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetConfirmEmailActivity.ConfirmEmailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ConfirmEmailActivity.class.getCanonicalName() + " must be set");
      }
      return new ConfirmEmailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConfirmEmailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects GetEmailActivity with the base fields, a GetEmailPresenter and a second
   * shared-preferences reference.
   */
  public final class GetEmailActivitySubcomponentImpl
      implements AppModule_GetEmailActivity.GetEmailActivitySubcomponent {
    private GetEmailPresenter getGetEmailPresenter() {
      return new GetEmailPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private GetEmailActivity injectGetEmailActivity(GetEmailActivity activity) {
      BaseActivityInjector.injectActivityInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      GetEmailActivityInjector.injectPresenter(activity, getGetEmailPresenter());
      GetEmailActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      return activity;
    }

    private GetEmailActivitySubcomponentImpl(GetEmailActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GetEmailActivity activity) {
      injectGetEmailActivity(activity);
    }
  }

  /**
   * Builder for the get-email subcomponent. build() throws if no seed activity was set.
   */
  public final class GetEmailActivitySubcomponentBuilder
      extends AppModule_GetEmailActivity.GetEmailActivitySubcomponent.Builder {
    public GetEmailActivity seedInstance;

    private GetEmailActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetEmailActivity.GetEmailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            GetEmailActivity.class.getCanonicalName() + " must be set");
      }
      return new GetEmailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GetEmailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects HomeScreenActivity. It sets the most fields of any screen here, including three more
   * shared-preferences references.
   */
  public final class HomeScreenActivitySubcomponentImpl
      implements AppModule_GetHomeScreen.HomeScreenActivitySubcomponent {
    private HomeScreenPresenter getHomeScreenPresenter() {
      return new HomeScreenPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * Shared preferences goes to injectSharedPref twice (base and home) and to injectPreferences
     * once, and the database helper goes in twice. Changing the provider scope changes whether
     * these all point at one object.
     */
    private HomeScreenActivity injectHomeScreenActivity(HomeScreenActivity activity) {
      BaseActivityInjector.injectActivityInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      // The home-screen fields are set after the base ones, so any field written by both takes
      // these values.
      HomeScreenActivityInjector.injectSharedPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      HomeScreenActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      HomeScreenActivityInjector.injectPresenter(activity, getHomeScreenPresenter());
      HomeScreenActivityInjector.injectPreferences(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      return activity;
    }

    private HomeScreenActivitySubcomponentImpl(HomeScreenActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(HomeScreenActivity activity) {
      injectHomeScreenActivity(activity);
    }
  }

}
