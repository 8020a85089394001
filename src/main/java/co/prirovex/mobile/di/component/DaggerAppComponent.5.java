package co.prirovex.mobile.di.component;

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
import co.prirovex.mobile.di.module.AppModule_GetRegistrationScreen;
import co.prirovex.mobile.di.module.AppModule_GetReminderScreen;
import co.prirovex.mobile.di.module.AppModule_GetResetPasswordFinalStep;
import co.prirovex.mobile.di.module.AppModule_GetResetPasswordScreen;
import co.prirovex.mobile.di.module.AppModule_GetSceneMyDownloadService;
import co.prirovex.mobile.di.module.AppModule_GetShareActivity;
import co.prirovex.mobile.di.module.AppModule_GetSignUpFragment;
import co.prirovex.mobile.di.module.AppModule_GetSplashScreen;
import co.prirovex.mobile.di.module.AppModule_GetStartSurveyScreen;
import co.prirovex.mobile.di.module.AppModule_GetTestActivity;
import co.prirovex.mobile.di.module.AppModule_GetTestChannelActivity;
import co.prirovex.mobile.di.module.AppModule_GetToolDetails;
import co.prirovex.mobile.di.module.AppModule_GetToolsChannelFragment;
import co.prirovex.mobile.di.module.AppModule_GetToolsDetailScreen;
import co.prirovex.mobile.di.module.AppModule_GetToolsFragment;
import co.prirovex.mobile.di.module.AppModule_GetToolsListingActivity;
import co.prirovex.mobile.di.module.AppModule_GetTopicInterestActivity;
import co.prirovex.mobile.di.module.AppModule_GetUpdateEmailActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetUpdateEmailActivityScreent;
import co.prirovex.mobile.di.module.AppModule_GetUpdatePhoneNumberActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetUpdateProfileActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetUserFeedBackActivity;
import co.prirovex.mobile.di.module.AppModule_GetUserFeedbackFragment;
import javax.inject.Provider;

/**
 * Holds one provider per activity, fragment, service and receiver subcomponent builder. Every
 * provider is only assigned inside initialize, so each field stays null until initialize has run.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These fields are public and not final, so any code holding the component can replace a
   * provider. Keep each reassignment type-matched to the field, because the nested Builder types
   * are distinct per module.
   */
  public Provider<AppModule_GetAwardsScreen.AwardsActivitySubcomponent.Builder> awardsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetConfirmEmailActivity.ConfirmEmailActivitySubcomponent.Builder> confirmEmailActivitySubcomponentBuilderProvider;

  public Provider<AppModule_BuySubscriptionScreen.BuySubscriptionActivitySubcomponent.Builder> buySubscriptionActivitySubcomponentBuilderProvider;

  public Provider<AppModule_CategoryDetailsScreen.CategoryProgramListingActivitySubcomponent.Builder> categoryProgramListingActivitySubcomponentBuilderProvider;

  public Provider<AppModule_CategoryProgressActivity.CategoryProgressActivitySubcomponent.Builder> categoryProgressActivitySubcomponentBuilderProvider;

  public Provider<AppModule_CategoryProgressNewActivity.CategoryProgressNewActivitySubcomponent.Builder> categoryProgressNewActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent.Builder> changePasswordActivitySubcomponentBuilderProvider;

  /**
   * The provider for AppModule_GetUpdateEmailActivityScreent builds
   * ChangeEmailActivitySubcomponent. It is a different type from the provider for
   * AppModule_GetUpdateEmailActivityScreen, so the two must not be swapped even though the module
   * names differ by one letter.
   */
  public Provider<AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent.Builder> changeEmailActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetContactUsScreen.ContactUsActivitySubcomponent.Builder> contactUsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetBadgesListScreen.BadgesListActivitySubcomponent.Builder> badgesListActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetBackgroundImage.BackgroundVideoActivitySubcomponent.Builder> backgroundVideoActivitySubcomponentBuilderProvider;

  /**
   * AppModule_GetTestActivity supplies the ChatActivitySubcomponent builder, and
   * AppModule_GetTestChannelActivity supplies the ChannelsActivitySubcomponent builder. The field
   * names follow the subcomponent, not the module.
   */
  public Provider<AppModule_GetTestActivity.ChatActivitySubcomponent.Builder> chatActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent.Builder> channelsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent.Builder> chooseJournalActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent.Builder> communityProgramsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent.Builder> communityActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent.Builder> communityMeditationsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent.Builder> communityToolsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent.Builder> communitySearchActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent.Builder> categoryListingActivitySubcomponentBuilderProvider;

  /**
   * AppModule_GetCategoryDetailsFragment pairs with CategoryProgramDetailsFragmentSubcomponent.
   * The field is named after the subcomponent, so searching by module name will not find it.
   */
  public Provider<AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent.Builder> categoryProgramDetailsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetAboutUsFragment.AboutUsFragmentSubcomponent.Builder> aboutUsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetCategoriesBaseFragment.CategoriesBaseFragmentSubcomponent.Builder> categoriesBaseFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetCategoriesFragment.CategoriesFragmentSubcomponent.Builder> categoriesFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetBaseCategoryDetailsFragment.BaseCategoryDetailsFragmentSubcomponent.Builder> baseCategoryDetailsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent.Builder> channelsBaseFragmentSubcomponentBuilderProvider;

  /**
   * AppModule_GetCategoryProgramDetailsNewFragment pairs with
   * CategoryProgressFragmentSubcomponent, again named after the subcomponent rather than the
   * module.
   */
  public Provider<AppModule_GetCategoryProgramDetailsNewFragment.CategoryProgressFragmentSubcomponent.Builder> categoryProgressFragmentSubcomponentBuilderProvider;

  // Wires each subcomponent builder provider so that every get() hands out a fresh builder.
  private void initialize(final DaggerAppComponent.Builder builder) {
    // The anonymous Provider keeps no reference to a created builder, so no state carries over
    // from one injection to the next. Every provider below follows the same rule.
    this.splashScreenActivitySubcomponentBuilderProvider = new Provider<AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Builder get() {
        // A fresh builder per call matters because builders hold the instance being bound. Caching
        // one would let a second activity reuse state from the first.
        return new SplashScreenActivitySubcomponentBuilder();
      }
    };
    this.onboardingActivitySubcomponentBuilderProvider = new Provider<AppModule_GetOnboardingScreen.OnboardingActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetOnboardingScreen.OnboardingActivitySubcomponent.Builder get() {
        return new OnboardingActivitySubcomponentBuilder();
      }
    };
    this.reminderActivitySubcomponentBuilderProvider = new Provider<AppModule_GetReminderScreen.ReminderActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetReminderScreen.ReminderActivitySubcomponent.Builder get() {
        return new ReminderActivitySubcomponentBuilder();
      }
    };
    this.loginActivitySubcomponentBuilderProvider = new Provider<AppModule_GetLoginScreen.LoginActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetLoginScreen.LoginActivitySubcomponent.Builder get() {
        return new LoginActivitySubcomponentBuilder();
      }
    };
    this.forgotPasswordActivitySubcomponentBuilderProvider = new Provider<AppModule_GetForgotScreen.ForgotPasswordActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetForgotScreen.ForgotPasswordActivitySubcomponent.Builder get() {
        return new ForgotPasswordActivitySubcomponentBuilder();
      }
    };
    this.resetPasswordActivitySubcomponentBuilderProvider = new Provider<AppModule_GetResetPasswordScreen.ResetPasswordActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetResetPasswordScreen.ResetPasswordActivitySubcomponent.Builder get() {
        return new ResetPasswordActivitySubcomponentBuilder();
      }
    };
    this.registrationActivitySubcomponentBuilderProvider = new Provider<AppModule_GetRegistrationScreen.RegistrationActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetRegistrationScreen.RegistrationActivitySubcomponent.Builder get() {
        return new RegistrationActivitySubcomponentBuilder();
      }
    };
    this.awardsActivitySubcomponentBuilderProvider = new Provider<AppModule_GetAwardsScreen.AwardsActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetAwardsScreen.AwardsActivitySubcomponent.Builder get() {
        return new AwardsActivitySubcomponentBuilder();
      }
    };
    this.homeScreenActivitySubcomponentBuilderProvider = new Provider<AppModule_GetHomeScreen.HomeScreenActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetHomeScreen.HomeScreenActivitySubcomponent.Builder get() {
        return new HomeScreenActivitySubcomponentBuilder();
      }
    };
    this.getEmailActivitySubcomponentBuilderProvider = new Provider<AppModule_GetEmailActivity.GetEmailActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetEmailActivity.GetEmailActivitySubcomponent.Builder get() {
        return new GetEmailActivitySubcomponentBuilder();
      }
    };
    this.confirmEmailActivitySubcomponentBuilderProvider = new Provider<AppModule_GetConfirmEmailActivity.ConfirmEmailActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetConfirmEmailActivity.ConfirmEmailActivitySubcomponent.Builder get() {
        return new ConfirmEmailActivitySubcomponentBuilder();
      }
    };
    this.buySubscriptionActivitySubcomponentBuilderProvider = new Provider<AppModule_BuySubscriptionScreen.BuySubscriptionActivitySubcomponent.Builder>() {
      @Override
      public AppModule_BuySubscriptionScreen.BuySubscriptionActivitySubcomponent.Builder get() {
        return new BuySubscriptionActivitySubcomponentBuilder();
      }
    };
    this.categoryProgramListingActivitySubcomponentBuilderProvider = new Provider<AppModule_CategoryDetailsScreen.CategoryProgramListingActivitySubcomponent.Builder>() {
      @Override
      public AppModule_CategoryDetailsScreen.CategoryProgramListingActivitySubcomponent.Builder get() {
        return new CategoryProgramListingActivitySubcomponentBuilder();
      }
    };
    this.categoryProgressActivitySubcomponentBuilderProvider = new Provider<AppModule_CategoryProgressActivity.CategoryProgressActivitySubcomponent.Builder>() {
      @Override
      public AppModule_CategoryProgressActivity.CategoryProgressActivitySubcomponent.Builder get() {
        return new CategoryProgressActivitySubcomponentBuilder();
      }
    };
    this.categoryProgressNewActivitySubcomponentBuilderProvider = new Provider<AppModule_CategoryProgressNewActivity.CategoryProgressNewActivitySubcomponent.Builder>() {
      @Override
      public AppModule_CategoryProgressNewActivity.CategoryProgressNewActivitySubcomponent.Builder get() {
        return new CategoryProgressNewActivitySubcomponentBuilder();
      }
    };
    this.updateProfileActivitySubcomponentBuilderProvider = new Provider<AppModule_GetUpdateProfileActivityScreen.UpdateProfileActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetUpdateProfileActivityScreen.UpdateProfileActivitySubcomponent.Builder get() {
        return new UpdateProfileActivitySubcomponentBuilder();
      }
    };
    this.changePasswordActivitySubcomponentBuilderProvider = new Provider<AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent.Builder get() {
        return new ChangePasswordActivitySubcomponentBuilder();
      }
    };
    // This is the ChangeEmail provider, and the UpdateEmail provider follows it. Each returns its
    // own builder class, and an edit to one does not touch the other.
    this.changeEmailActivitySubcomponentBuilderProvider = new Provider<AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent.Builder get() {
        return new ChangeEmailActivitySubcomponentBuilder();
      }
    };
    this.updateEmailActivitySubcomponentBuilderProvider = new Provider<AppModule_GetUpdateEmailActivityScreen.UpdateEmailActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetUpdateEmailActivityScreen.UpdateEmailActivitySubcomponent.Builder get() {
        return new UpdateEmailActivitySubcomponentBuilder();
      }
    };
    this.notificationActivitySubcomponentBuilderProvider = new Provider<AppModule_GetNotificationActivityScreen.NotificationActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetNotificationActivityScreen.NotificationActivitySubcomponent.Builder get() {
        return new NotificationActivitySubcomponentBuilder();
      }
    };
    this.inviteFriendListActivitySubcomponentBuilderProvider = new Provider<AppModule_GetInviteFriendListScreen.InviteFriendListActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetInviteFriendListScreen.InviteFriendListActivitySubcomponent.Builder get() {
        return new InviteFriendListActivitySubcomponentBuilder();
      }
    };
    this.contactUsActivitySubcomponentBuilderProvider = new Provider<AppModule_GetContactUsScreen.ContactUsActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetContactUsScreen.ContactUsActivitySubcomponent.Builder get() {
        return new ContactUsActivitySubcomponentBuilder();
      }
    };
    this.badgesListActivitySubcomponentBuilderProvider = new Provider<AppModule_GetBadgesListScreen.BadgesListActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetBadgesListScreen.BadgesListActivitySubcomponent.Builder get() {
        return new BadgesListActivitySubcomponentBuilder();
      }
    };
    this.playerMainActivitySubcomponentBuilderProvider = new Provider<AppModule_GetPlayerScreen.PlayerMainActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetPlayerScreen.PlayerMainActivitySubcomponent.Builder get() {
        return new PlayerMainActivitySubcomponentBuilder();
      }
    };
    // AppModule_GetRatingActivityScreen yields ElteVikActivitySubcomponent, while
    // AppModule_GetRatingScreen further down yields RatingActivitySubcomponent. These are two
    // separate bindings.
    this.elteVikActivitySubcomponentBuilderProvider = new Provider<AppModule_GetRatingActivityScreen.ElteVikActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetRatingActivityScreen.ElteVikActivitySubcomponent.Builder get() {
        return new ElteVikActivitySubcomponentBuilder();
      }
    };
    this.backgroundVideoActivitySubcomponentBuilderProvider = new Provider<AppModule_GetBackgroundImage.BackgroundVideoActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetBackgroundImage.BackgroundVideoActivitySubcomponent.Builder get() {
        return new BackgroundVideoActivitySubcomponentBuilder();
      }
    };
    this.quickStartActivitySubcomponentBuilderProvider = new Provider<AppModule_GetQuickStartActivityScreen.QuickStartActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetQuickStartActivityScreen.QuickStartActivitySubcomponent.Builder get() {
        return new QuickStartActivitySubcomponentBuilder();
      }
    };
    this.quickStartNewActivitySubcomponentBuilderProvider = new Provider<AppModule_GetQuickNewStartActivityScreen.QuickStartNewActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetQuickNewStartActivityScreen.QuickStartNewActivitySubcomponent.Builder get() {
        return new QuickStartNewActivitySubcomponentBuilder();
      }
    };
    this.introVideoActivitySubcomponentBuilderProvider = new Provider<AppModule_GetIntroVideoScreen.IntroVideoActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetIntroVideoScreen.IntroVideoActivitySubcomponent.Builder get() {
        return new IntroVideoActivitySubcomponentBuilder();
      }
    };
    this.inAppBrowserActivitySubcomponentBuilderProvider = new Provider<AppModule_GetInAppBrowserScreen.InAppBrowserActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetInAppBrowserScreen.InAppBrowserActivitySubcomponent.Builder get() {
        return new InAppBrowserActivitySubcomponentBuilder();
      }
    };
    this.ratingActivitySubcomponentBuilderProvider = new Provider<AppModule_GetRatingScreen.RatingActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetRatingScreen.RatingActivitySubcomponent.Builder get() {
        return new RatingActivitySubcomponentBuilder();
      }
    };
    this.startSurveyActivitySubcomponentBuilderProvider = new Provider<AppModule_GetStartSurveyScreen.StartSurveyActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetStartSurveyScreen.StartSurveyActivitySubcomponent.Builder get() {
        return new StartSurveyActivitySubcomponentBuilder();
      }
    };
    this.deepLinkingActivitySubcomponentBuilderProvider = new Provider<AppModule_GetDeepLinking.DeepLinkingActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetDeepLinking.DeepLinkingActivitySubcomponent.Builder get() {
        return new DeepLinkingActivitySubcomponentBuilder();
      }
    };
    this.toolDetailsActivitySubcomponentBuilderProvider = new Provider<AppModule_GetToolDetails.ToolDetailsActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetToolDetails.ToolDetailsActivitySubcomponent.Builder get() {
        return new ToolDetailsActivitySubcomponentBuilder();
      }
    };
    this.resetPasswordFinalStepActivitySubcomponentBuilderProvider = new Provider<AppModule_GetResetPasswordFinalStep.ResetPasswordFinalStepActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetResetPasswordFinalStep.ResetPasswordFinalStepActivitySubcomponent.Builder get() {
        return new ResetPasswordFinalStepActivitySubcomponentBuilder();
      }
    };
    this.newSubscriptionActivitySubcomponentBuilderProvider = new Provider<AppModule_GetMyNewSubscriptionActivity.NewSubscriptionActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetMyNewSubscriptionActivity.NewSubscriptionActivitySubcomponent.Builder get() {
        return new NewSubscriptionActivitySubcomponentBuilder();
      }
    };
    this.meditationDetailsActivitySubcomponentBuilderProvider = new Provider<AppModule_GetMeditationDetails.MeditationDetailsActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetMeditationDetails.MeditationDetailsActivitySubcomponent.Builder get() {
        return new MeditationDetailsActivitySubcomponentBuilder();
      }
    };
    this.favoriteActivitySubcomponentBuilderProvider = new Provider<AppModule_GetFavoriteActivity.FavoriteActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetFavoriteActivity.FavoriteActivitySubcomponent.Builder get() {
        return new FavoriteActivitySubcomponentBuilder();
      }
    };
    this.offlinePlayerActivitySubcomponentBuilderProvider = new Provider<AppModule_GetOfflinePlayer.OfflinePlayerActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetOfflinePlayer.OfflinePlayerActivitySubcomponent.Builder get() {
        return new OfflinePlayerActivitySubcomponentBuilder();
      }
    };
    // Chat and channels builders come from the AppModule_GetTest... modules. Keep the field and
    // builder class in step if either is renamed.
    this.chatActivitySubcomponentBuilderProvider = new Provider<AppModule_GetTestActivity.ChatActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetTestActivity.ChatActivitySubcomponent.Builder get() {
        return new ChatActivitySubcomponentBuilder();
      }
    };
    this.channelsActivitySubcomponentBuilderProvider = new Provider<AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent.Builder get() {
        return new ChannelsActivitySubcomponentBuilder();
      }
    };
    this.onBoardingQuestionsActivitySubcomponentBuilderProvider = new Provider<AppModule_GetOnBoardingQuestion.OnBoardingQuestionsActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetOnBoardingQuestion.OnBoardingQuestionsActivitySubcomponent.Builder get() {
        return new OnBoardingQuestionsActivitySubcomponentBuilder();
      }
    };
    this.onBoardingCollectionsActivitySubcomponentBuilderProvider = new Provider<AppModule_GetOnBoardingCollections.OnBoardingCollectionsActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetOnBoardingCollections.OnBoardingCollectionsActivitySubcomponent.Builder get() {
        return new OnBoardingCollectionsActivitySubcomponentBuilder();
      }
    };
    this.myJournalActivitySubcomponentBuilderProvider = new Provider<AppModule_GetMyJournal.MyJournalActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetMyJournal.MyJournalActivitySubcomponent.Builder get() {
        return new MyJournalActivitySubcomponentBuilder();
      }
    };
    this.chooseJournalActivitySubcomponentBuilderProvider = new Provider<AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent.Builder get() {
        return new ChooseJournalActivitySubcomponentBuilder();
      }
    };
    this.newJournalActivitySubcomponentBuilderProvider = new Provider<AppModule_GetNewJournal.NewJournalActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetNewJournal.NewJournalActivitySubcomponent.Builder get() {
        return new NewJournalActivitySubcomponentBuilder();
      }
    };
    this.moreActivitySubcomponentBuilderProvider = new Provider<AppModule_GetMoreScreen.MoreActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetMoreScreen.MoreActivitySubcomponent.Builder get() {
        return new MoreActivitySubcomponentBuilder();
      }
    };
    this.manageSubscriptionsActivitySubcomponentBuilderProvider = new Provider<AppModule_GetManageSubscriptionsScreen.ManageSubscriptionsActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetManageSubscriptionsScreen.ManageSubscriptionsActivitySubcomponent.Builder get() {
        return new ManageSubscriptionsActivitySubcomponentBuilder();
      }
    };
    this.countryCodeSelectionActivitySubcomponentBuilderProvider = new Provider<AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent.Builder get() {
        return new CountryCodeSelectionActivitySubcomponentBuilder();
      }
    };
    this.updatePhoneNumberActivitySubcomponentBuilderProvider = new Provider<AppModule_GetUpdatePhoneNumberActivityScreen.UpdatePhoneNumberActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetUpdatePhoneNumberActivityScreen.UpdatePhoneNumberActivitySubcomponent.Builder get() {
        return new UpdatePhoneNumberActivitySubcomponentBuilder();
      }
    };
    this.introActivitySubcomponentBuilderProvider = new Provider<AppModule_GetIntroActivityScreen.IntroActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetIntroActivityScreen.IntroActivitySubcomponent.Builder get() {
        return new IntroActivitySubcomponentBuilder();
      }
    };
    this.notificationListActivitySubcomponentBuilderProvider = new Provider<AppModule_GetNotificationListActivityScreen.NotificationListActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetNotificationListActivityScreen.NotificationListActivitySubcomponent.Builder get() {
        return new NotificationListActivitySubcomponentBuilder();
      }
    };
    this.howToUseSOSActivitySubcomponentBuilderProvider = new Provider<AppModule_GetHowToUseSOSActivityScreen.HowToUseSOSActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetHowToUseSOSActivityScreen.HowToUseSOSActivitySubcomponent.Builder get() {
        return new HowToUseSOSActivitySubcomponentBuilder();
      }
    };
    this.communityProgramsActivitySubcomponentBuilderProvider = new Provider<AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent.Builder get() {
        return new CommunityProgramsActivitySubcomponentBuilder();
      }
    };
    this.communityActivitySubcomponentBuilderProvider = new Provider<AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent.Builder get() {
        return new CommunityActivitySubcomponentBuilder();
      }
    };
    this.communityMeditationsActivitySubcomponentBuilderProvider = new Provider<AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent.Builder get() {
        return new CommunityMeditationsActivitySubcomponentBuilder();
      }
    };
    this.communityToolsActivitySubcomponentBuilderProvider = new Provider<AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent.Builder get() {
        return new CommunityToolsActivitySubcomponentBuilder();
      }
    };
    this.communitySearchActivitySubcomponentBuilderProvider = new Provider<AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent.Builder get() {
        return new CommunitySearchActivitySubcomponentBuilder();
      }
    };
    this.loginChooseActivitySubcomponentBuilderProvider = new Provider<AppModule_GetLoginChoose.LoginChooseActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetLoginChoose.LoginChooseActivitySubcomponent.Builder get() {
        return new LoginChooseActivitySubcomponentBuilder();
      }
    };
    this.userFeedBackActivitySubcomponentBuilderProvider = new Provider<AppModule_GetUserFeedBackActivity.UserFeedBackActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetUserFeedBackActivity.UserFeedBackActivitySubcomponent.Builder get() {
        return new UserFeedBackActivitySubcomponentBuilder();
      }
    };
    this.fullViewVideoPlayerSubcomponentBuilderProvider = new Provider<AppModule_GetFullVideoPlayer.FullViewVideoPlayerSubcomponent.Builder>() {
      @Override
      public AppModule_GetFullVideoPlayer.FullViewVideoPlayerSubcomponent.Builder get() {
        return new FullViewVideoPlayerSubcomponentBuilder();
      }
    };
    this.downloadActivitySubcomponentBuilderProvider = new Provider<AppModule_GetDownloadActivity.DownloadActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetDownloadActivity.DownloadActivitySubcomponent.Builder get() {
        return new DownloadActivitySubcomponentBuilder();
      }
    };
    this.newSubscriptionFinalStepActivitySubcomponentBuilderProvider = new Provider<AppModule_GetNewSubscriptionFinalStepActivity.NewSubscriptionFinalStepActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetNewSubscriptionFinalStepActivity.NewSubscriptionFinalStepActivitySubcomponent.Builder get() {
        return new NewSubscriptionFinalStepActivitySubcomponentBuilder();
      }
    };
    this.shareActivitySubcomponentBuilderProvider = new Provider<AppModule_GetShareActivity.ShareActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetShareActivity.ShareActivitySubcomponent.Builder get() {
        return new ShareActivitySubcomponentBuilder();
      }
    };
    this.categoryListingActivitySubcomponentBuilderProvider = new Provider<AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent.Builder get() {
        return new CategoryListingActivitySubcomponentBuilder();
      }
    };
    this.toolsListingActivitySubcomponentBuilderProvider = new Provider<AppModule_GetToolsListingActivity.ToolsListingActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetToolsListingActivity.ToolsListingActivitySubcomponent.Builder get() {
        return new ToolsListingActivitySubcomponentBuilder();
      }
    };
    this.topicInterestActivitySubcomponentBuilderProvider = new Provider<AppModule_GetTopicInterestActivity.TopicInterestActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetTopicInterestActivity.TopicInterestActivitySubcomponent.Builder get() {
        return new TopicInterestActivitySubcomponentBuilder();
      }
    };
    // The field and builder use the spelling "Mediation", while the module is
    // AppModule_GetMeditationListingActivity. Match the existing spelling when referring to it.
    this.mediationListingActivitySubcomponentBuilderProvider = new Provider<AppModule_GetMeditationListingActivity.MediationListingActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetMeditationListingActivity.MediationListingActivitySubcomponent.Builder get() {
        return new MediationListingActivitySubcomponentBuilder();
      }
    };
    this.latestSubscriptionActivitySubcomponentBuilderProvider = new Provider<AppModule_GetLatestSubscriptionScreen.LatestSubscriptionActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetLatestSubscriptionScreen.LatestSubscriptionActivitySubcomponent.Builder get() {
        return new LatestSubscriptionActivitySubcomponentBuilder();
      }
    };
    this.toolsDetailsFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent.Builder get() {
        return new ToolsDetailsFragmentSubcomponentBuilder();
      }
    };
    // AppModule_FavoriteActivityScreen supplies a fragment subcomponent,
    // FavoriteBaseFragmentSubcomponent, not an activity subcomponent.
    this.favoriteBaseFragmentSubcomponentBuilderProvider = new Provider<AppModule_FavoriteActivityScreen.FavoriteBaseFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_FavoriteActivityScreen.FavoriteBaseFragmentSubcomponent.Builder get() {
        return new FavoriteBaseFragmentSubcomponentBuilder();
      }
    };
    this.quickStartFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetQuickStartFragment.QuickStartFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetQuickStartFragment.QuickStartFragmentSubcomponent.Builder get() {
        return new QuickStartFragmentSubcomponentBuilder();
      }
    };
    this.favoriteMeditationFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetFavoriteMeditationFragment.FavoriteMeditationFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetFavoriteMeditationFragment.FavoriteMeditationFragmentSubcomponent.Builder get() {
        return new FavoriteMeditationFragmentSubcomponentBuilder();
      }
    };
    this.favoriteProgramFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetFavoriteProgramFragment.FavoriteProgramFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetFavoriteProgramFragment.FavoriteProgramFragmentSubcomponent.Builder get() {
        return new FavoriteProgramFragmentSubcomponentBuilder();
      }
    };
    this.favoriteToolsFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetFavoriteToolsFragment.FavoriteToolsFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetFavoriteToolsFragment.FavoriteToolsFragmentSubcomponent.Builder get() {
        return new FavoriteToolsFragmentSubcomponentBuilder();
      }
    };
    this.meditationFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetMeditationFragment.MeditationFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetMeditationFragment.MeditationFragmentSubcomponent.Builder get() {
        return new MeditationFragmentSubcomponentBuilder();
      }
    };
    this.userFeedbackFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetUserFeedbackFragment.UserFeedbackFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetUserFeedbackFragment.UserFeedbackFragmentSubcomponent.Builder get() {
        return new UserFeedbackFragmentSubcomponentBuilder();
      }
    };
    this.discussionsFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetDiscussionsFragment.DiscussionsFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetDiscussionsFragment.DiscussionsFragmentSubcomponent.Builder get() {
        return new DiscussionsFragmentSubcomponentBuilder();
      }
    };
    this.meditationChildSubcomponentBuilderProvider = new Provider<AppModule_GetMeditationChild.MeditationChildSubcomponent.Builder>() {
      @Override
      public AppModule_GetMeditationChild.MeditationChildSubcomponent.Builder get() {
        return new MeditationChildSubcomponentBuilder();
      }
    };
    this.toolsFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetToolsFragment.ToolsFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetToolsFragment.ToolsFragmentSubcomponent.Builder get() {
        return new ToolsFragmentSubcomponentBuilder();
      }
    };
    this.categoryProgramDetailsFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent.Builder get() {
        return new CategoryProgramDetailsFragmentSubcomponentBuilder();
      }
    };
    this.aboutUsFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetAboutUsFragment.AboutUsFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetAboutUsFragment.AboutUsFragmentSubcomponent.Builder get() {
        return new AboutUsFragmentSubcomponentBuilder();
      }
    };
    this.interestFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetInterestFragment.InterestFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetInterestFragment.InterestFragmentSubcomponent.Builder get() {
        return new InterestFragmentSubcomponentBuilder();
      }
    };
    this.signUpFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetSignUpFragment.SignUpFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetSignUpFragment.SignUpFragmentSubcomponent.Builder get() {
        return new SignUpFragmentSubcomponentBuilder();
      }
    };
    this.profileFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetProfileFragment.ProfileFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetProfileFragment.ProfileFragmentSubcomponent.Builder get() {
        return new ProfileFragmentSubcomponentBuilder();
      }
    };
    this.categoriesBaseFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetCategoriesBaseFragment.CategoriesBaseFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetCategoriesBaseFragment.CategoriesBaseFragmentSubcomponent.Builder get() {
        return new CategoriesBaseFragmentSubcomponentBuilder();
      }
    };
    this.categoriesFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetCategoriesFragment.CategoriesFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetCategoriesFragment.CategoriesFragmentSubcomponent.Builder get() {
        return new CategoriesFragmentSubcomponentBuilder();
      }
    };
    // AppModule_GetFavoriteFragment maps to FavoriteDownloadFragmentSubcomponent.
    this.favoriteDownloadFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent.Builder get() {
        return new FavoriteDownloadFragmentSubcomponentBuilder();
      }
    };
    this.baseCategoryDetailsFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetBaseCategoryDetailsFragment.BaseCategoryDetailsFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetBaseCategoryDetailsFragment.BaseCategoryDetailsFragmentSubcomponent.Builder get() {
        return new BaseCategoryDetailsFragmentSubcomponentBuilder();
      }
    };
    this.homeFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetHomeFragment.HomeFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetHomeFragment.HomeFragmentSubcomponent.Builder get() {
        return new HomeFragmentSubcomponentBuilder();
      }
    };
    this.newSubscriptionStepOneFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetNewSubscriptionStepOneFragment.NewSubscriptionStepOneFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetNewSubscriptionStepOneFragment.NewSubscriptionStepOneFragmentSubcomponent.Builder get() {
        return new NewSubscriptionStepOneFragmentSubcomponentBuilder();
      }
    };
    this.newSubscriptionStepTwoFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetNewSubscriptionStepTwoFragment.NewSubscriptionStepTwoFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetNewSubscriptionStepTwoFragment.NewSubscriptionStepTwoFragmentSubcomponent.Builder get() {
        return new NewSubscriptionStepTwoFragmentSubcomponentBuilder();
      }
    };
    this.channelsBaseFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent.Builder get() {
        return new ChannelsBaseFragmentSubcomponentBuilder();
      }
    };
    // AppModule_GetMediationChannelFragment maps to MeditationChannelFragmentSubcomponent. Here
    // the module has the "Mediation" spelling and the subcomponent does not.
    this.meditationChannelFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetMediationChannelFragment.MeditationChannelFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetMediationChannelFragment.MeditationChannelFragmentSubcomponent.Builder get() {
        return new MeditationChannelFragmentSubcomponentBuilder();
      }
    };
    this.programChannelFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetProgramChannelsFragment.ProgramChannelFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetProgramChannelsFragment.ProgramChannelFragmentSubcomponent.Builder get() {
        return new ProgramChannelFragmentSubcomponentBuilder();
      }
    };
    this.toolsChannelFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetToolsChannelFragment.ToolsChannelFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetToolsChannelFragment.ToolsChannelFragmentSubcomponent.Builder get() {
        return new ToolsChannelFragmentSubcomponentBuilder();
      }
    };
    this.categoryProgressFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetCategoryProgramDetailsNewFragment.CategoryProgressFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetCategoryProgramDetailsNewFragment.CategoryProgressFragmentSubcomponent.Builder get() {
        return new CategoryProgressFragmentSubcomponentBuilder();
      }
    };
    // Besides activities and fragments, the same pattern covers a messaging service, a download
    // service and a notification receiver. Each of these gets its own new builder per get().
    this.myFirebaseMessagingServiceSubcomponentBuilderProvider = new Provider<AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Builder>() {
      @Override
      public AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Builder get() {
        return new MyFirebaseMessagingServiceSubcomponentBuilder();
      }
    };
    this.sceneDownloaderServiceSubcomponentBuilderProvider = new Provider<AppModule_GetSceneMyDownloadService.SceneDownloaderServiceSubcomponent.Builder>() {
      @Override
      public AppModule_GetSceneMyDownloadService.SceneDownloaderServiceSubcomponent.Builder get() {
        return new SceneDownloaderServiceSubcomponentBuilder();
      }
    };
    this.notificationReceiverSubcomponentBuilderProvider = new Provider<AppModule_GetMyNotificationReceiver.NotificationReceiverSubcomponent.Builder>() {
      @Override
      public AppModule_GetMyNotificationReceiver.NotificationReceiverSubcomponent.Builder get() {
        return new NotificationReceiverSubcomponentBuilder();
      }
    };
  }
}
