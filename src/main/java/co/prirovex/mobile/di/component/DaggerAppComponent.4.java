package co.prirovex.mobile.di.component;

import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;

import app.quickstart.home.view.QuickStartFragment;
import app.subscription2.StepOneFragment;
import app.subscription2.StepTwoFragment;
import app.tools.details.ToolsDetailsFragment;
import app.favorite.inject.FavouritesFragment;
import app.favorite.meditation.FavoriteMeditationFragment;
import app.favorite.lists.inject.FavoriteProgramsFragment;
import app.favorites.tools.FavoriteToolsFragment;
import app.injection.home.childc.MeditationFragment;
import app.community.hub.list.inject.UserFeedbackFragment;
import app.community.hub.inject.DiscussionFragment;
import app.injection.home.childc.childcg.MeditationChildFragment;
import app.injection.home.childe.ToolsFragment;
import app.category.details.CategoryDetailsFragment;
import app.category.details.item.CategoryItemFragment;
import app.category.details.item.ProgressCategoryFragment;
import app.aboutus.AboutUsFragment;
import app.injection.provider.WelcomeFragment;
import app.injection.decoration.SignInFragment;
import app.injection.home.childd.ProfileFragment;
import app.ui.home.categories.HomeCategoriesFragment;
import app.injection.home.childa.CategoriesFragment;
import app.favorite.entries.inject.FavouriteDownloadFragment;
import app.main.core.ui.home.tabs.dashboard.HomeFragment;
import app.channel.program.main.MediationChannelFragment;
import app.channel.program.page.ChannelProgramPageFragment;
import app.channel.tools.ChannelToolsFragment;

import co.prirovex.mobile.di.module.AppModule_FavoriteActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetAboutUsFragment;
import co.prirovex.mobile.di.module.AppModule_GetBaseCategoryDetailsFragment;
import co.prirovex.mobile.di.module.AppModule_GetCategoriesBaseFragment;
import co.prirovex.mobile.di.module.AppModule_GetCategoriesFragment;
import co.prirovex.mobile.di.module.AppModule_GetCategoryDetailsFragment;
import co.prirovex.mobile.di.module.AppModule_GetCategoryProgramDetailsNewFragment;
import co.prirovex.mobile.di.module.AppModule_GetChatChannelsBaseFragment;
import co.prirovex.mobile.di.module.AppModule_GetDiscussionsFragment;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteFragment;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteMeditationFragment;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteProgramFragment;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteToolsFragment;
import co.prirovex.mobile.di.module.AppModule_GetHomeFragment;
import co.prirovex.mobile.di.module.AppModule_GetInterestFragment;
import co.prirovex.mobile.di.module.AppModule_GetMediationChannelFragment;
import co.prirovex.mobile.di.module.AppModule_GetMeditationChild;
import co.prirovex.mobile.di.module.AppModule_GetMeditationFragment;
import co.prirovex.mobile.di.module.AppModule_GetNewSubscriptionStepOneFragment;
import co.prirovex.mobile.di.module.AppModule_GetNewSubscriptionStepTwoFragment;
import co.prirovex.mobile.di.module.AppModule_GetProfileFragment;
import co.prirovex.mobile.di.module.AppModule_GetProgramChannelsFragment;
import co.prirovex.mobile.di.module.AppModule_GetQuickStartFragment;
import co.prirovex.mobile.di.module.AppModule_GetSignUpFragment;
import co.prirovex.mobile.di.module.AppModule_GetToolsChannelFragment;
import co.prirovex.mobile.di.module.AppModule_GetToolsDetailScreen;
import co.prirovex.mobile.view.fcm.MyFirebaseMessagingService;
import co.prirovex.receivers.NotificationReceiver;
import co.prirovex.service.SceneDownloaderService;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Each public field holds a provider of a subcomponent builder for one screen. The three map
 * methods below read these fields every time they run, so every provider must be assigned before
 * any map is built; otherwise a null provider is stored under its key.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The About Us builder; it is mapped to AboutUsFragment.
   */
  public Provider<AppModule_GetAboutUsFragment.AboutUsFragmentSubcomponent.Builder>
      aboutUsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetBaseCategoryDetailsFragment.BaseCategoryDetailsFragmentSubcomponent.Builder>
      baseCategoryDetailsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetCategoriesBaseFragment.CategoriesBaseFragmentSubcomponent.Builder>
      categoriesBaseFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetCategoriesFragment.CategoriesFragmentSubcomponent.Builder>
      categoriesFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent.Builder>
      categoryProgramDetailsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetCategoryProgramDetailsNewFragment.CategoryProgressFragmentSubcomponent.Builder>
      categoryProgressFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent.Builder>
      channelsBaseFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetDiscussionsFragment.DiscussionsFragmentSubcomponent.Builder>
      discussionsFragmentSubcomponentBuilderProvider;

  /**
   * The field name, the module name and the mapped fragment differ here. This builder is keyed by
   * FavouritesFragment, not by any class named FavoriteBase.
   */
  public Provider<AppModule_FavoriteActivityScreen.FavoriteBaseFragmentSubcomponent.Builder>
      favoriteBaseFragmentSubcomponentBuilderProvider;

  /**
   * This builder serves FavouriteDownloadFragment, although its module is named
   * GetFavoriteFragment.
   */
  public Provider<AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent.Builder>
      favoriteDownloadFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetFavoriteMeditationFragment.FavoriteMeditationFragmentSubcomponent.Builder>
      favoriteMeditationFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetFavoriteProgramFragment.FavoriteProgramFragmentSubcomponent.Builder>
      favoriteProgramFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetFavoriteToolsFragment.FavoriteToolsFragmentSubcomponent.Builder>
      favoriteToolsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetHomeFragment.HomeFragmentSubcomponent.Builder>
      homeFragmentSubcomponentBuilderProvider;

  /**
   * This builder is keyed by WelcomeFragment; the interest naming belongs only to the module and
   * the subcomponent.
   */
  public Provider<AppModule_GetInterestFragment.InterestFragmentSubcomponent.Builder>
      interestFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetMediationChannelFragment.MeditationChannelFragmentSubcomponent.Builder>
      meditationChannelFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetMeditationChild.MeditationChildSubcomponent.Builder>
      meditationChildSubcomponentBuilderProvider;

  public Provider<AppModule_GetMeditationFragment.MeditationFragmentSubcomponent.Builder>
      meditationFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetNewSubscriptionStepOneFragment.NewSubscriptionStepOneFragmentSubcomponent.Builder>
      newSubscriptionStepOneFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetNewSubscriptionStepTwoFragment.NewSubscriptionStepTwoFragmentSubcomponent.Builder>
      newSubscriptionStepTwoFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetProfileFragment.ProfileFragmentSubcomponent.Builder>
      profileFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetProgramChannelsFragment.ProgramChannelFragmentSubcomponent.Builder>
      programChannelFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetQuickStartFragment.QuickStartFragmentSubcomponent.Builder>
      quickStartFragmentSubcomponentBuilderProvider;

  /**
   * This builder is keyed by SignInFragment, even though the subcomponent is named SignUp.
   */
  public Provider<AppModule_GetSignUpFragment.SignUpFragmentSubcomponent.Builder>
      signUpFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetToolsChannelFragment.ToolsChannelFragmentSubcomponent.Builder>
      toolsChannelFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent.Builder>
      toolsDetailsFragmentSubcomponentBuilderProvider;

  /**
   * Builds the fragment lookup table, keyed by the exact fragment class. A subclass of a listed
   * fragment has no entry of its own, so it finds no factory unless it is added as a separate key.
   * Each call returns a new map.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf2() {
    // The capacity of 28 equals the number of put calls below. When a fragment is added or
    // removed, keep the number in step so the map is not resized while it is being built.
    return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(28)
        .put(ToolsDetailsFragment.class, (Provider) toolsDetailsFragmentSubcomponentBuilderProvider)
        .put(FavouritesFragment.class, (Provider) favoriteBaseFragmentSubcomponentBuilderProvider)
        .put(QuickStartFragment.class, (Provider) quickStartFragmentSubcomponentBuilderProvider)
        .put(FavoriteMeditationFragment.class, (Provider) favoriteMeditationFragmentSubcomponentBuilderProvider)
        .put(FavoriteProgramsFragment.class, (Provider) favoriteProgramFragmentSubcomponentBuilderProvider)
        .put(FavoriteToolsFragment.class, (Provider) favoriteToolsFragmentSubcomponentBuilderProvider)
        .put(MeditationFragment.class, (Provider) meditationFragmentSubcomponentBuilderProvider)
        .put(UserFeedbackFragment.class, (Provider) userFeedbackFragmentSubcomponentBuilderProvider)
        .put(DiscussionFragment.class, (Provider) discussionsFragmentSubcomponentBuilderProvider)
        .put(MeditationChildFragment.class, (Provider) meditationChildSubcomponentBuilderProvider)
        .put(ToolsFragment.class, (Provider) toolsFragmentSubcomponentBuilderProvider)
        .put(CategoryItemFragment.class, (Provider) categoryProgramDetailsFragmentSubcomponentBuilderProvider)
        .put(AboutUsFragment.class, (Provider) aboutUsFragmentSubcomponentBuilderProvider)
        .put(WelcomeFragment.class, (Provider) interestFragmentSubcomponentBuilderProvider)
        .put(SignInFragment.class, (Provider) signUpFragmentSubcomponentBuilderProvider)
        .put(ProfileFragment.class, (Provider) profileFragmentSubcomponentBuilderProvider)
        .put(HomeCategoriesFragment.class, (Provider) categoriesBaseFragmentSubcomponentBuilderProvider)
        .put(CategoriesFragment.class, (Provider) categoriesFragmentSubcomponentBuilderProvider)
        .put(FavouriteDownloadFragment.class, (Provider) favoriteDownloadFragmentSubcomponentBuilderProvider)
        .put(CategoryDetailsFragment.class, (Provider) baseCategoryDetailsFragmentSubcomponentBuilderProvider)
        .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
        .put(StepOneFragment.class, (Provider) newSubscriptionStepOneFragmentSubcomponentBuilderProvider)
        .put(StepTwoFragment.class, (Provider) newSubscriptionStepTwoFragmentSubcomponentBuilderProvider)
        .put(app.main.core.ui.channels.pages.HomeFragment.class, (Provider) channelsBaseFragmentSubcomponentBuilderProvider)
        .put(MediationChannelFragment.class, (Provider) meditationChannelFragmentSubcomponentBuilderProvider)
        .put(ChannelProgramPageFragment.class, (Provider) programChannelFragmentSubcomponentBuilderProvider)
        .put(ChannelToolsFragment.class, (Provider) toolsChannelFragmentSubcomponentBuilderProvider)
        .put(ProgressCategoryFragment.class, (Provider) categoryProgressFragmentSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Builds the service lookup table, keyed by the exact service class. The capacity of 2 matches
   * the two entries below.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getMapOfClassOfAndProviderOfFactoryOf3(
      ) {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(2)
        .put(MyFirebaseMessagingService.class, (Provider) myFirebaseMessagingServiceSubcomponentBuilderProvider)
        .put(SceneDownloaderService.class, (Provider) sceneDownloaderServiceSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Only one receiver is injectable, so a single-entry map is enough. Collections.singletonMap
   * returns an immutable map, so no entry can be added to the result later; another receiver needs
   * a MapBuilder like the methods above.
   */
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> getMapOfClassOfAndProviderOfFactoryOf4(
      ) {
    // The outer raw Map cast is needed because singletonMap infers a key type of
    // Class<NotificationReceiver>, which does not convert to the declared wildcard map type
    // without it.
    return (Map) Collections.singletonMap(NotificationReceiver.class, (Provider) notificationReceiverSubcomponentBuilderProvider);
  }

}
