package co.prirovex.mobile.di.component;

import app.injection.base.BaseFragmentInjector;
import app.category.details.CategoryDetailsFragment;
import app.favorite.entries.inject.FavoriteEntryInjector;
import app.favorite.entries.inject.FavouriteDownloadFragment;
import app.injection.home.childa.CategoriesFragment;
import app.injection.home.childa.CategoriesPresenter;
import app.injection.home.childa.ChildAInjector;
import app.ui.home.categories.HomeCategoriesFragment;
import app.home.view.ChildBInjector;
import app.home.view.HomeFragment;
import app.home.view.HomePresenterImpl;
import app.injection.home.childd.ChildDInjector;
import app.injection.home.childd.ProfileFragment;
import app.injection.home.childd.ProfilePresenter;
import app.injection.decoration.AuthPresenterImpl;
import app.injection.decoration.ItemDecorationInjector;
import app.client.mobile.ui.onboarding.SignUpFragment;
import app.aboutus.AboutUsFragment;
import app.aboutus.AboutUsPresenterImpl;
import app.aboutus.DataMembersInjector;
import app.injection.provider.ProviderMembersInjector;
import app.injection.provider.WelcomeFragment;
import app.injection.provider.WelcomePresenterImpl;
import app.subscription2.StepOneFragment;
import app.util.AppUtility;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.di.module.AppModule_GetAboutUsFragment;
import co.prirovex.mobile.di.module.AppModule_GetBaseCategoryDetailsFragment;
import co.prirovex.mobile.di.module.AppModule_GetCategoriesBaseFragment;
import co.prirovex.mobile.di.module.AppModule_GetCategoriesFragment;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteFragment;
import co.prirovex.mobile.di.module.AppModule_GetHomeFragment;
import co.prirovex.mobile.di.module.AppModule_GetInterestFragment;
import co.prirovex.mobile.di.module.AppModule_GetNewSubscriptionStepOneFragment;
import co.prirovex.mobile.di.module.AppModule_GetProfileFragment;
import co.prirovex.mobile.di.module.AppModule_GetSignUpFragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the four app-wide providers that every fragment subcomponent below reads when it injects.
 * All four fields must be assigned before any inject call runs, or that call fails with a
 * NullPointerException on the first get().
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Read on every presenter construction, so each new presenter asks this provider again rather
   * than sharing one captured reference.
   */
  public Provider<ApiInterface> provideApiInterfaceProvider;

  public Provider<AppUtility> providesUtilityProvider;

  public Provider<DBHelper> providesDBHelperProvider;

  public Provider<MySharedPref> providesSharedPrefProvider;

  public final class HomeFragmentSubcomponentImpl
      implements AppModule_GetHomeFragment.HomeFragmentSubcomponent {

    /**
     * Builds a new presenter on every call, so each injected HomeFragment gets its own presenter,
     * never one shared with another fragment.
     */
    private HomePresenterImpl getHomePresenter() {
      return new HomePresenterImpl(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * Fills the base fragment fields first, then the HomeFragment ones. The shared-pref provider
     * is asked twice, once for the base field and once for the child field, and it decides whether
     * both get the same object.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      ChildBInjector.injectPresenter(instance, getHomePresenter());
      ChildBInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
      ChildBInjector.injectHelper(instance, providesUtilityProvider.get());
      return instance;
    }

    /**
     * The builder is accepted only so that construction has to go through a builder whose build()
     * checked its seed. Nothing is read from it here.
     */
    private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(HomeFragment arg0) {
      injectHomeFragment(arg0);
    }
  }

  /**
   * Part of the per-fragment setup: seedInstance must be called with the fragment before build(),
   * or build() throws.
   */
  public final class HomeFragmentSubcomponentBuilder
      extends AppModule_GetHomeFragment.HomeFragmentSubcomponent.Builder {

    public HomeFragment seedInstance;

    private HomeFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetHomeFragment.HomeFragmentSubcomponent build() {
      // Guards against build() being called without a seed. The IllegalStateException message
      // names the fragment class so the missing step is easy to trace.
      if (seedInstance == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragment instance) {
      // Rejects null at the point of seeding with a NullPointerException, so a null fragment never
      // gets as far as build().
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  public final class CategoriesFragmentSubcomponentImpl
      implements AppModule_GetCategoriesFragment.CategoriesFragmentSubcomponent {

    /**
     * Like the home presenter, a new CategoriesPresenter is created for every injected fragment.
     */
    private CategoriesPresenter getCategoriesPresenter() {
      return new CategoriesPresenter(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * Base fields go in first, then the presenter, shared pref and utility helper for
     * CategoriesFragment.
     */
    private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      ChildAInjector.injectPresenter(instance, getCategoriesPresenter());
      ChildAInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
      ChildAInjector.injectHelper(instance, providesUtilityProvider.get());
      return instance;
    }

    private CategoriesFragmentSubcomponentImpl(CategoriesFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CategoriesFragment arg0) {
      injectCategoriesFragment(arg0);
    }
  }

  public final class CategoriesFragmentSubcomponentBuilder
      extends AppModule_GetCategoriesFragment.CategoriesFragmentSubcomponent.Builder {

    public CategoriesFragment seedInstance;

    private CategoriesFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetCategoriesFragment.CategoriesFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CategoriesFragment.class.getCanonicalName() + " must be set");
      }
      return new CategoriesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CategoriesFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  public final class CategoriesBaseFragmentSubcomponentImpl
      implements AppModule_GetCategoriesBaseFragment.CategoriesBaseFragmentSubcomponent {

    /**
     * HomeCategoriesFragment receives only the base fields: the activity injector and the shared
     * pref. No presenter is built for it.
     */
    private HomeCategoriesFragment injectCategoriesBaseFragment(HomeCategoriesFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }

    private CategoriesBaseFragmentSubcomponentImpl(CategoriesBaseFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(HomeCategoriesFragment arg0) {
      injectCategoriesBaseFragment(arg0);
    }
  }

  public final class CategoriesBaseFragmentSubcomponentBuilder
      extends AppModule_GetCategoriesBaseFragment.CategoriesBaseFragmentSubcomponent.Builder {

    public HomeCategoriesFragment seedInstance;

    private CategoriesBaseFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetCategoriesBaseFragment.CategoriesBaseFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            HomeCategoriesFragment.class.getCanonicalName() + " must be set");
      }
      return new CategoriesBaseFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeCategoriesFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  public final class ProfileFragmentSubcomponentImpl
      implements AppModule_GetProfileFragment.ProfileFragmentSubcomponent {

    /**
     * Created anew for each ProfileFragment injection.
     */
    private ProfilePresenter getProfilePresenter() {
      return new ProfilePresenter(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * Here the presenter is injected after the shared pref and helper, unlike the home and
     * categories fragments. Each injector call sets its own member, so the fragment sees all of
     * them once this method returns.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      ChildDInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
      ChildDInjector.injectHelper(instance, providesUtilityProvider.get());
      ChildDInjector.injectPresenter(instance, getProfilePresenter());
      return instance;
    }

    private ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ProfileFragment arg0) {
      injectProfileFragment(arg0);
    }
  }

  public final class ProfileFragmentSubcomponentBuilder
      extends AppModule_GetProfileFragment.ProfileFragmentSubcomponent.Builder {

    public ProfileFragment seedInstance;

    private ProfileFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetProfileFragment.ProfileFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new ProfileFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  public final class SignUpFragmentSubcomponentImpl
      implements AppModule_GetSignUpFragment.SignUpFragmentSubcomponent {

    /**
     * The sign-up fragment receives an AuthPresenterImpl, built fresh for each injection from the
     * API and utility providers.
     */
    private AuthPresenterImpl getSignUpPresenter() {
      return new AuthPresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * This is one of the two fragments that also receive the database helper, alongside the
     * favourite download fragment.
     */
    private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      ItemDecorationInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
      ItemDecorationInjector.injectPresenter(instance, getSignUpPresenter());
      ItemDecorationInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      return instance;
    }

    private SignUpFragmentSubcomponentImpl(SignUpFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(SignUpFragment arg0) {
      injectSignUpFragment(arg0);
    }
  }

  public final class SignUpFragmentSubcomponentBuilder
      extends AppModule_GetSignUpFragment.SignUpFragmentSubcomponent.Builder {

    public SignUpFragment seedInstance;

    private SignUpFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetSignUpFragment.SignUpFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SignUpFragment.class.getCanonicalName() + " must be set");
      }
      return new SignUpFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignUpFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  public final class InterestFragmentSubcomponentImpl
      implements AppModule_GetInterestFragment.InterestFragmentSubcomponent {

    /**
     * Creates the WelcomePresenterImpl that is handed to the fragment through injectSource.
     */
    private WelcomePresenterImpl getInterestPresenter() {
      return new WelcomePresenterImpl(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * WelcomeFragment is bound through the interest subcomponent. It receives the presenter as its
     * source and the shared pref as its preferences, after the base fields.
     */
    private WelcomeFragment injectInterestFragment(WelcomeFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      ProviderMembersInjector.injectSource(instance, getInterestPresenter());
      ProviderMembersInjector.injectPreferences(instance, providesSharedPrefProvider.get());
      return instance;
    }

    private InterestFragmentSubcomponentImpl(InterestFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(WelcomeFragment arg0) {
      injectInterestFragment(arg0);
    }
  }

  public final class InterestFragmentSubcomponentBuilder
      extends AppModule_GetInterestFragment.InterestFragmentSubcomponent.Builder {

    public WelcomeFragment seedInstance;

    private InterestFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetInterestFragment.InterestFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            WelcomeFragment.class.getCanonicalName() + " must be set");
      }
      return new InterestFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WelcomeFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  public final class AboutUsFragmentSubcomponentImpl
      implements AppModule_GetAboutUsFragment.AboutUsFragmentSubcomponent {

    /**
     * A new AboutUsPresenterImpl is created for each injected AboutUsFragment.
     */
    private AboutUsPresenterImpl getAboutUsPresenter() {
      return new AboutUsPresenterImpl(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * The presenter goes in through injectProvider and the shared pref through injectPreferences,
     * after the base fields.
     */
    private AboutUsFragment injectAboutUsFragment(AboutUsFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      DataMembersInjector.injectProvider(instance, getAboutUsPresenter());
      DataMembersInjector.injectPreferences(instance, providesSharedPrefProvider.get());
      return instance;
    }

    private AboutUsFragmentSubcomponentImpl(AboutUsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AboutUsFragment arg0) {
      injectAboutUsFragment(arg0);
    }
  }

  public final class AboutUsFragmentSubcomponentBuilder
      extends AppModule_GetAboutUsFragment.AboutUsFragmentSubcomponent.Builder {

    public AboutUsFragment seedInstance;

    private AboutUsFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetAboutUsFragment.AboutUsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutUsFragment.class.getCanonicalName() + " must be set");
      }
      return new AboutUsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutUsFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  public final class BaseCategoryDetailsFragmentSubcomponentImpl
      implements AppModule_GetBaseCategoryDetailsFragment
          .BaseCategoryDetailsFragmentSubcomponent {

    /**
     * CategoryDetailsFragment, like HomeCategoriesFragment and StepOneFragment, gets only the base
     * fields.
     */
    private CategoryDetailsFragment injectBaseCategoryDetailsFragment(
        CategoryDetailsFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }

    private BaseCategoryDetailsFragmentSubcomponentImpl(
        BaseCategoryDetailsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(CategoryDetailsFragment arg0) {
      injectBaseCategoryDetailsFragment(arg0);
    }
  }

  public final class BaseCategoryDetailsFragmentSubcomponentBuilder
      extends AppModule_GetBaseCategoryDetailsFragment
          .BaseCategoryDetailsFragmentSubcomponent.Builder {

    public CategoryDetailsFragment seedInstance;

    private BaseCategoryDetailsFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetBaseCategoryDetailsFragment.BaseCategoryDetailsFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CategoryDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new BaseCategoryDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CategoryDetailsFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  public final class NewSubscriptionStepOneFragmentSubcomponentImpl
      implements AppModule_GetNewSubscriptionStepOneFragment
          .NewSubscriptionStepOneFragmentSubcomponent {

    /**
     * Only the activity injector and shared pref are set on StepOneFragment. It has no presenter
     * or database fields to fill here.
     */
    private StepOneFragment injectNewSubscriptionStepOneFragment(StepOneFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }

    private NewSubscriptionStepOneFragmentSubcomponentImpl(
        NewSubscriptionStepOneFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(StepOneFragment arg0) {
      injectNewSubscriptionStepOneFragment(arg0);
    }
  }

  public final class NewSubscriptionStepOneFragmentSubcomponentBuilder
      extends AppModule_GetNewSubscriptionStepOneFragment
          .NewSubscriptionStepOneFragmentSubcomponent.Builder {

    public StepOneFragment seedInstance;

    private NewSubscriptionStepOneFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetNewSubscriptionStepOneFragment.NewSubscriptionStepOneFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            StepOneFragment.class.getCanonicalName() + " must be set");
      }
      return new NewSubscriptionStepOneFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StepOneFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  public final class FavoriteDownloadFragmentSubcomponentImpl
      implements AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent {

    /**
     * No presenter here: the favourite download fragment takes the shared pref, database helper
     * and utility helper directly. The utility helper goes in through injectSession.
     */
    private FavouriteDownloadFragment injectFavoriteDownloadFragment(
        FavouriteDownloadFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      FavoriteEntryInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      FavoriteEntryInjector.injectDatabase(instance, providesDBHelperProvider.get());
      FavoriteEntryInjector.injectSession(instance, providesUtilityProvider.get());
      return instance;
    }

    private FavoriteDownloadFragmentSubcomponentImpl(
        FavoriteDownloadFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(FavouriteDownloadFragment arg0) {
      injectFavoriteDownloadFragment(arg0);
    }
  }

  public final class FavoriteDownloadFragmentSubcomponentBuilder
      extends AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent.Builder {

    public FavouriteDownloadFragment seedInstance;

    private FavoriteDownloadFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent build() {
      // Same seeding rule as every builder above: build() without seedInstance throws
      // IllegalStateException naming FavouriteDownloadFragment.
      if (seedInstance == null) {
        throw new IllegalStateException(
            FavouriteDownloadFragment.class.getCanonicalName() + " must be set");
      }
      return new FavoriteDownloadFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FavouriteDownloadFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }
}
