package co.prirovex.mobile.di.component;
import android.app.Application;

import app.util.AppUtility;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.di.module.AppModule_BuySubscriptionScreen;
import co.prirovex.mobile.di.module.AppModule_CategoryDetailsScreen;
import co.prirovex.mobile.di.module.AppModule_CategoryProgressActivity;
import co.prirovex.mobile.di.module.AppModule_CategoryProgressNewActivity;
import co.prirovex.mobile.di.module.AppModule_FavoriteActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetAboutUsFragment;
import co.prirovex.mobile.di.module.AppModule_GetAwardsScreen;
import co.prirovex.mobile.di.module.AppModule_GetBackgroundImage;
import co.prirovex.mobile.di.module.AppModule_GetBadgesListScreen;
import co.prirovex.mobile.di.module.AppModule_GetBaseCategoryDetailsFragment;
import co.prirovex.mobile.di.module.AppModule_GetCategoriesBaseFragment;
import co.prirovex.mobile.di.module.AppModule_GetCategoriesFragment;
import co.prirovex.mobile.di.module.AppModule_GetCategoryDetailsFragment;
import co.prirovex.mobile.di.module.AppModule_GetCategoryListingActivity;
import co.prirovex.mobile.di.module.AppModule_GetCategoryProgramDetailsNewFragment;
import co.prirovex.mobile.di.module.AppModule_GetChangePasswordActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetChatChannelsBaseFragment;
import co.prirovex.mobile.di.module.AppModule_GetChooseJournalActivity;
import co.prirovex.mobile.di.module.AppModule_GetCommunityActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetCommunityMeditationsActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetCommunityProgramsActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetCommunitySearchScreen;
import co.prirovex.mobile.di.module.AppModule_GetCommunityToolsActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetConfirmEmailActivity;
import co.prirovex.mobile.di.module.AppModule_GetContactUsScreen;
import co.prirovex.mobile.di.module.AppModule_GetCountryCodeSelectionActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetDeepLinking;
import co.prirovex.mobile.di.module.AppModule_GetDiscussionsFragment;
import co.prirovex.mobile.di.module.AppModule_GetDownloadActivity;
import co.prirovex.mobile.di.module.AppModule_GetEmailActivity;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteActivity;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteFragment;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteMeditationFragment;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteProgramFragment;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteToolsFragment;
import co.prirovex.mobile.di.module.AppModule_GetForgotScreen;
import co.prirovex.mobile.di.module.AppModule_GetFullVideoPlayer;
import co.prirovex.mobile.di.module.AppModule_GetHomeFragment;
import co.prirovex.mobile.di.module.AppModule_GetHomeScreen;
import co.prirovex.mobile.di.module.AppModule_GetHowToUseSOSActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetInAppBrowserScreen;
import co.prirovex.mobile.di.module.AppModule_GetInterestFragment;
import co.prirovex.mobile.di.module.AppModule_GetIntroActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetIntroVideoScreen;
import co.prirovex.mobile.di.module.AppModule_GetInviteFriendListScreen;
import co.prirovex.mobile.di.module.AppModule_GetLatestSubscriptionScreen;
import co.prirovex.mobile.di.module.AppModule_GetLoginChoose;
import co.prirovex.mobile.di.module.AppModule_GetLoginScreen;
import co.prirovex.mobile.di.module.AppModule_GetManageSubscriptionsScreen;
import co.prirovex.mobile.di.module.AppModule_GetMediationChannelFragment;
import co.prirovex.mobile.di.module.AppModule_GetMeditationChild;
import co.prirovex.mobile.di.module.AppModule_GetMeditationDetails;
import co.prirovex.mobile.di.module.AppModule_GetMeditationFragment;
import co.prirovex.mobile.di.module.AppModule_GetMeditationListingActivity;
import co.prirovex.mobile.di.module.AppModule_GetMoreScreen;
import co.prirovex.mobile.di.module.AppModule_GetMyFirebaseMessagingService;
import co.prirovex.mobile.di.module.AppModule_GetMyJournal;
import co.prirovex.mobile.di.module.AppModule_GetMyNewSubscriptionActivity;
import co.prirovex.mobile.di.module.AppModule_GetMyNotificationReceiver;
import co.prirovex.mobile.di.module.AppModule_GetNewJournal;
import co.prirovex.mobile.di.module.AppModule_GetNewSubscriptionFinalStepActivity;
import co.prirovex.mobile.di.module.AppModule_GetNewSubscriptionStepOneFragment;
import co.prirovex.mobile.di.module.AppModule_GetNewSubscriptionStepTwoFragment;
import co.prirovex.mobile.di.module.AppModule_GetNotificationActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetNotificationListActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetOfflinePlayer;
import co.prirovex.mobile.di.module.AppModule_GetOnBoardingCollections;
import co.prirovex.mobile.di.module.AppModule_GetOnBoardingQuestion;
import co.prirovex.mobile.di.module.AppModule_GetOnboardingScreen;
import co.prirovex.mobile.di.module.AppModule_GetPlayerScreen;
import co.prirovex.mobile.di.module.AppModule_GetProfileFragment;
import co.prirovex.mobile.di.module.AppModule_GetProgramChannelsFragment;
import co.prirovex.mobile.di.module.AppModule_GetQuickNewStartActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetQuickStartActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetQuickStartFragment;
import co.prirovex.mobile.di.module.AppModule_GetRatingActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetRatingScreen;
import co.prirovex.mobile.di.module.AppModule_GetTestActivity;
import co.prirovex.mobile.di.module.AppModule_GetTestChannelActivity;
import co.prirovex.mobile.di.module.AppModule_GetUpdateEmailActivityScreent;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger component that holds one javax.inject.Provider per application-level binding and one per
 * screen, fragment, receiver or service subcomponent builder. No field is final, so each starts as
 * null and any code with a reference to the component can replace it; calling get() on a field
 * before it is assigned throws a NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The Application given to the component. The database, utility, preference and network
   * providers below are declared after it and may build on it, so when wiring by hand, assign this
   * first.
   */
  public Provider<Application> applicationProvider;

  public Provider<DBHelper> providesDBHelperProvider;

  public Provider<AppUtility> providesUtilityProvider;

  public Provider<MySharedPref> providesSharedPrefProvider;

  /**
   * Declared before the Retrofit and ApiInterface providers. When assigning these fields by hand,
   * keep this order so that each provider is set before the one that may read it.
   */
  public Provider<OkHttpClient> providesHttpClientProvider;

  public Provider<Retrofit> providesRetrofitProvider;

  /**
   * Typed as ApiInterface, the type that consumers of the network layer ask for. Retrofit and
   * OkHttpClient stay available as separate providers.
   */
  public Provider<ApiInterface> provideApiInterfaceProvider;

  /**
   * Each field from here on returns a subcomponent Builder rather than a finished object. Every
   * get() hands out a builder, and that builder creates the subcomponent for a single screen,
   * fragment, receiver or service.
   */
  public Provider<AppModule_GetMoreScreen.MoreActivitySubcomponent.Builder>
      moreActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetAwardsScreen.AwardsActivitySubcomponent.Builder>
      awardsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetProfileFragment.ProfileFragmentSubcomponent.Builder>
      profileFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetInterestFragment.InterestFragmentSubcomponent.Builder>
      interestFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetDiscussionsFragment.DiscussionsFragmentSubcomponent.Builder>
      discussionsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetBadgesListScreen.BadgesListActivitySubcomponent.Builder>
      badgesListActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetContactUsScreen.ContactUsActivitySubcomponent.Builder>
      contactUsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetAboutUsFragment.AboutUsFragmentSubcomponent.Builder>
      aboutUsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetHowToUseSOSActivityScreen.HowToUseSOSActivitySubcomponent.Builder>
      howToUseSOSActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetInviteFriendListScreen.InviteFriendListActivitySubcomponent.Builder>
      inviteFriendListActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetEmailActivity.GetEmailActivitySubcomponent.Builder>
      getEmailActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetManageSubscriptionsScreen.ManageSubscriptionsActivitySubcomponent.Builder>
      manageSubscriptionsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent.Builder>
      chooseJournalActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetNewJournal.NewJournalActivitySubcomponent.Builder>
      newJournalActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetMyJournal.MyJournalActivitySubcomponent.Builder>
      myJournalActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetOfflinePlayer.OfflinePlayerActivitySubcomponent.Builder>
      offlinePlayerActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetForgotScreen.ForgotPasswordActivitySubcomponent.Builder>
      forgotPasswordActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent.Builder>
      changeEmailActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent.Builder>
      changePasswordActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetHomeFragment.HomeFragmentSubcomponent.Builder>
      homeFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetDeepLinking.DeepLinkingActivitySubcomponent.Builder>
      deepLinkingActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetMeditationFragment.MeditationFragmentSubcomponent.Builder>
      meditationFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetMeditationChild.MeditationChildSubcomponent.Builder>
      meditationChildSubcomponentBuilderProvider;

  public Provider<AppModule_BuySubscriptionScreen.BuySubscriptionActivitySubcomponent.Builder>
      buySubscriptionActivitySubcomponentBuilderProvider;

  /**
   * The module is named GetTestActivity, but the builder it supplies is for
   * ChatActivitySubcomponent. Code that looks up this builder must use the subcomponent type, not
   * the module name.
   */
  public Provider<AppModule_GetTestActivity.ChatActivitySubcomponent.Builder>
      chatActivitySubcomponentBuilderProvider;

  /**
   * The module is named GetTestChannelActivity, but the builder is for
   * ChannelsActivitySubcomponent.
   */
  public Provider<AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent.Builder>
      channelsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent.Builder>
      communityActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent.Builder>
      communityToolsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent.Builder>
      communityProgramsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent.Builder>
      communityMeditationsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent.Builder>
      communitySearchActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetNotificationActivityScreen.NotificationActivitySubcomponent.Builder>
      notificationActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetNotificationListActivityScreen.NotificationListActivitySubcomponent.Builder>
      notificationListActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetFullVideoPlayer.FullViewVideoPlayerSubcomponent.Builder>
      fullViewVideoPlayerSubcomponentBuilderProvider;

  /**
   * This field is separate from favoriteBaseFragmentSubcomponentBuilderProvider. Despite its name,
   * AppModule_FavoriteActivityScreen supplies the fragment builder, not this activity one.
   */
  public Provider<AppModule_GetFavoriteActivity.FavoriteActivitySubcomponent.Builder>
      favoriteActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetLoginChoose.LoginChooseActivitySubcomponent.Builder>
      loginChooseActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetLoginScreen.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCategoriesFragment.CategoriesFragmentSubcomponent.Builder>
      categoriesFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent.Builder>
      categoryListingActivitySubcomponentBuilderProvider;

  /**
   * AppModule_CategoryDetailsScreen supplies the CategoryProgramListingActivity builder. Category
   * details fragments come from the separate fields further down.
   */
  public Provider<AppModule_CategoryDetailsScreen.CategoryProgramListingActivitySubcomponent.Builder>
      categoryProgramListingActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCategoriesBaseFragment.CategoriesBaseFragmentSubcomponent.Builder>
      categoriesBaseFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetMediationChannelFragment.MeditationChannelFragmentSubcomponent.Builder>
      meditationChannelFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetProgramChannelsFragment.ProgramChannelFragmentSubcomponent.Builder>
      programChannelFragmentSubcomponentBuilderProvider;

  /**
   * The module is spelled "Mediation" here and in GetMediationChannelFragment. The subcomponent
   * type names must be matched exactly as written.
   */
  public Provider<AppModule_GetMeditationListingActivity.MediationListingActivitySubcomponent.Builder>
      mediationListingActivitySubcomponentBuilderProvider;

  /**
   * AppModule_GetCategoryDetailsFragment supplies CategoryProgramDetailsFragmentSubcomponent. This
   * is different from the BaseCategoryDetailsFragment builder and the CategoryProgressFragment
   * builder.
   */
  public Provider<AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent.Builder>
      categoryProgramDetailsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent.Builder>
      channelsBaseFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetBaseCategoryDetailsFragment.BaseCategoryDetailsFragmentSubcomponent.Builder>
      baseCategoryDetailsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetMeditationDetails.MeditationDetailsActivitySubcomponent.Builder>
      meditationDetailsActivitySubcomponentBuilderProvider;

  /**
   * AppModule_FavoriteActivityScreen supplies the FavoriteBaseFragment builder. It does not supply
   * the FavoriteActivity builder declared above.
   */
  public Provider<AppModule_FavoriteActivityScreen.FavoriteBaseFragmentSubcomponent.Builder>
      favoriteBaseFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetFavoriteMeditationFragment.FavoriteMeditationFragmentSubcomponent.Builder>
      favoriteMeditationFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetFavoriteProgramFragment.FavoriteProgramFragmentSubcomponent.Builder>
      favoriteProgramFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetFavoriteToolsFragment.FavoriteToolsFragmentSubcomponent.Builder>
      favoriteToolsFragmentSubcomponentBuilderProvider;

  /**
   * AppModule_GetFavoriteFragment supplies the builder for FavoriteDownloadFragmentSubcomponent.
   */
  public Provider<AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent.Builder>
      favoriteDownloadFragmentSubcomponentBuilderProvider;

  /**
   * AppModule_GetCategoryProgramDetailsNewFragment supplies CategoryProgressFragmentSubcomponent.
   * This is unrelated to CategoryProgramDetailsFragmentSubcomponent above.
   */
  public Provider<AppModule_GetCategoryProgramDetailsNewFragment.CategoryProgressFragmentSubcomponent.Builder>
      categoryProgressFragmentSubcomponentBuilderProvider;

  /**
   * AppModule_GetRatingScreen supplies RatingActivitySubcomponent.
   * AppModule_GetRatingActivityScreen further down supplies ElteVikActivitySubcomponent instead,
   * so the two rating modules must not be swapped.
   */
  public Provider<AppModule_GetRatingScreen.RatingActivitySubcomponent.Builder>
      ratingActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetOnboardingScreen.OnboardingActivitySubcomponent.Builder>
      onboardingActivitySubcomponentBuilderProvider;

  /**
   * There are two separate builders, one for CategoryProgressNewActivity and one for
   * CategoryProgressActivity. Each comes from its own module.
   */
  public Provider<AppModule_CategoryProgressNewActivity.CategoryProgressNewActivitySubcomponent.Builder>
      categoryProgressNewActivitySubcomponentBuilderProvider;

  public Provider<AppModule_CategoryProgressActivity.CategoryProgressActivitySubcomponent.Builder>
      categoryProgressActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetLatestSubscriptionScreen.LatestSubscriptionActivitySubcomponent.Builder>
      latestSubscriptionActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetOnBoardingCollections.OnBoardingCollectionsActivitySubcomponent.Builder>
      onBoardingCollectionsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetOnBoardingQuestion.OnBoardingQuestionsActivitySubcomponent.Builder>
      onBoardingQuestionsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetQuickStartActivityScreen.QuickStartActivitySubcomponent.Builder>
      quickStartActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetQuickStartFragment.QuickStartFragmentSubcomponent.Builder>
      quickStartFragmentSubcomponentBuilderProvider;

  /**
   * AppModule_GetQuickNewStartActivityScreen supplies QuickStartNewActivitySubcomponent. The words
   * appear in a different order in the module name and the subcomponent name.
   */
  public Provider<AppModule_GetQuickNewStartActivityScreen.QuickStartNewActivitySubcomponent.Builder>
      quickStartNewActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent.Builder>
      countryCodeSelectionActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetConfirmEmailActivity.ConfirmEmailActivitySubcomponent.Builder>
      confirmEmailActivitySubcomponentBuilderProvider;

  /**
   * AppModule_GetMyNewSubscriptionActivity supplies NewSubscriptionActivitySubcomponent. The
   * step-one, step-two and final-step builders follow it as separate fields.
   */
  public Provider<AppModule_GetMyNewSubscriptionActivity.NewSubscriptionActivitySubcomponent.Builder>
      newSubscriptionActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetNewSubscriptionStepOneFragment.NewSubscriptionStepOneFragmentSubcomponent.Builder>
      newSubscriptionStepOneFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetNewSubscriptionStepTwoFragment.NewSubscriptionStepTwoFragmentSubcomponent.Builder>
      newSubscriptionStepTwoFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetNewSubscriptionFinalStepActivity.NewSubscriptionFinalStepActivitySubcomponent.Builder>
      newSubscriptionFinalStepActivitySubcomponentBuilderProvider;

  /**
   * AppModule_GetRatingActivityScreen supplies the ElteVikActivity builder, not a rating
   * activity builder.
   */
  public Provider<AppModule_GetRatingActivityScreen.ElteVikActivitySubcomponent.Builder>
      elteVikActivitySubcomponentBuilderProvider;

  /**
   * AppModule_GetBackgroundImage supplies BackgroundVideoActivitySubcomponent.
   */
  public Provider<AppModule_GetBackgroundImage.BackgroundVideoActivitySubcomponent.Builder>
      backgroundVideoActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetIntroActivityScreen.IntroActivitySubcomponent.Builder>
      introActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetIntroVideoScreen.IntroVideoActivitySubcomponent.Builder>
      introVideoActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetInAppBrowserScreen.InAppBrowserActivitySubcomponent.Builder>
      inAppBrowserActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetPlayerScreen.PlayerMainActivitySubcomponent.Builder>
      playerMainActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetDownloadActivity.DownloadActivitySubcomponent.Builder>
      downloadActivitySubcomponentBuilderProvider;

  /**
   * This field and the next provide builders for a notification receiver and for a messaging
   * service. They do not provide builders for screens.
   */
  public Provider<AppModule_GetMyNotificationReceiver.NotificationReceiverSubcomponent.Builder>
      notificationReceiverSubcomponentBuilderProvider;

  public Provider<AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Builder>
      myFirebaseMessagingServiceSubcomponentBuilderProvider;

  /**
   * The home screen activity builder. Its fragment builder is the separate
   * homeFragmentSubcomponentBuilderProvider field.
   */
  public Provider<AppModule_GetHomeScreen.HomeScreenActivitySubcomponent.Builder>
      homeScreenActivitySubcomponentBuilderProvider;

}
