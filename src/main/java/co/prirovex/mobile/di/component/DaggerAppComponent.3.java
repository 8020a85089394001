package co.prirovex.mobile.di.component;

import android.app.Activity;
import co.prirovex.mobile.di.module.AppModule_BuySubscriptionScreen;
import co.prirovex.mobile.di.module.AppModule_CategoryDetailsScreen;
import co.prirovex.mobile.di.module.AppModule_CategoryProgressActivity;
import co.prirovex.mobile.di.module.AppModule_CategoryProgressNewActivity;
import co.prirovex.mobile.di.module.AppModule_GetAwardsScreen;
import co.prirovex.mobile.di.module.AppModule_GetBackgroundImage;
import co.prirovex.mobile.di.module.AppModule_GetBadgesListScreen;
import co.prirovex.mobile.di.module.AppModule_GetCategoryListingActivity;
import co.prirovex.mobile.di.module.AppModule_GetChangePasswordActivityScreen;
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
import co.prirovex.mobile.di.module.AppModule_GetDownloadActivity;
import co.prirovex.mobile.di.module.AppModule_GetFavoriteActivity;
import co.prirovex.mobile.di.module.AppModule_GetForgotScreen;
import co.prirovex.mobile.di.module.AppModule_GetFullVideoPlayer;
import co.prirovex.mobile.di.module.AppModule_GetRatingActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetShareActivity;
import co.prirovex.mobile.di.module.AppModule_GetTestActivity;
import co.prirovex.mobile.di.module.AppModule_GetTestChannelActivity;
import co.prirovex.mobile.di.module.AppModule_GetUpdateEmailActivityScreent;
import co.prirovex.mobile.view.awards.AwardsActivity;
import co.prirovex.mobile.view.background_image.BackgroundVideoActivity;
import co.prirovex.mobile.view.badges.BadgesListActivity;
import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity;
import co.prirovex.mobile.view.category_listing.CategoryListingActivity;
import co.prirovex.mobile.view.category_progress.CategoryProgressActivity;
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity;
import co.prirovex.mobile.view.change_email.ChangeEmailActivity;
import co.prirovex.mobile.view.change_password.ChangePasswordActivity;
import co.prirovex.mobile.view.chat.ChatActivity;
import co.prirovex.mobile.view.chat.channels.ChannelsActivity;
import co.prirovex.mobile.view.community.CommunityActivity;
import co.prirovex.mobile.view.community.communityMeditations.CommunityMeditationsActivity;
import co.prirovex.mobile.view.community.communityPrograms.CommunityProgramsActivity;
import co.prirovex.mobile.view.community.communitySearch.CommunitySearchActivity;
import co.prirovex.mobile.view.community.communityTools.CommunityToolsActivity;
import co.prirovex.mobile.view.confirmEmail.ConfirmEmailActivity;
import co.prirovex.mobile.view.contact_us.ContactUsActivity;
import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity;
import co.prirovex.mobile.view.deepLinking.DeepLinkingActivity;
import co.prirovex.mobile.view.download.DownloadActivity;
import co.prirovex.mobile.view.end_survey.ElteVikActivity;
import co.prirovex.mobile.view.favorite.FavoriteActivity;
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity;
import co.prirovex.mobile.view.forgot_password.send_link.ForgotPasswordActivity;
import co.prirovex.mobile.view.getEmail.GetEmailActivity;
import co.prirovex.mobile.view.home.HomeScreenActivity;
import co.prirovex.mobile.view.home.child.profile.more.MoreActivity;
import co.prirovex.mobile.view.home.meditationDetails.MeditationDetailsActivity;
import co.prirovex.mobile.view.home.meditation_listing.MediationListingActivity;
import co.prirovex.mobile.view.how_to_use_sos.HowToUseSOSActivity;
import co.prirovex.mobile.view.inAppBrowser.InAppBrowserActivity;
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity;
import co.prirovex.mobile.view.intro.topicinterest.TopicInterestActivity;
import co.prirovex.mobile.view.intro_video.IntroVideoActivity;
import co.prirovex.mobile.view.invite.InviteFriendListActivity;
import co.prirovex.mobile.view.journal.createJournal.ChooseJournalActivity;
import co.prirovex.mobile.view.journal.myJournal.MyJournalActivity;
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity;
import co.prirovex.mobile.view.login.LoginActivity;
import co.prirovex.mobile.view.login.LoginChooseActivity;
import co.prirovex.mobile.view.manageSubscriptions.ManageSubscriptionsActivity;
import co.prirovex.mobile.view.notification.NotificationActivity;
import co.prirovex.mobile.view.notification.NotificationListActivity;
import co.prirovex.mobile.view.onboarding.OnboardingActivity;
import co.prirovex.mobile.view.onboarding.onBoardingCollections.OnBoardingCollectionsActivity;
import co.prirovex.mobile.view.onboarding.onBoardingQuestions.OnBoardingQuestionsActivity;
import co.prirovex.mobile.view.player.OfflinePlayerActivity;
import co.prirovex.mobile.view.player.PlayerMainActivity;
import co.prirovex.mobile.view.quick_start.QuickStartActivity;
import co.prirovex.mobile.view.quick_start.QuickStartNewActivity;
import co.prirovex.mobile.view.rating.RatingActivity;
import co.prirovex.mobile.view.reminder.ReminderActivity;
import co.prirovex.mobile.view.resetPasswordFinalStep.ResetPasswordFinalStepActivity;
import co.prirovex.mobile.view.share.ShareActivity;
import co.prirovex.mobile.view.sign_up.RegistrationActivity;
import co.prirovex.mobile.view.splash.SplashScreenActivity;
import co.prirovex.mobile.view.start_survey.StartSurveyActivity;
import co.prirovex.mobile.view.subscription.BuySubscriptionActivity;
import co.prirovex.mobile.view.subscription.LatestSubscriptionActivity;
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity;
import co.prirovex.mobile.view.subscription.NewSubscriptionFinalStepActivity;
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity;
import co.prirovex.mobile.view.tools_listing.ToolsListingActivity;
import co.prirovex.mobile.view.updatePhoneNumber.UpdatePhoneNumberActivity;
import co.prirovex.mobile.view.update_email.UpdateEmailActivity;
import co.prirovex.mobile.view.update_profile.UpdateProfileActivity;
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity;
import co.prirovex.mobile.view.videoPlayer.FullViewVideoPlayer;

import d.c.b_2;
import d.d.e_2;
import g.a.a_2;
import java.util.Map;

/**
 * Holds one subcomponent builder provider per injectable activity. The fields shown are the ones
 * whose module name does not spell out the activity they serve, so read the nested type, not the
 * module name, to find the activity.
 */
public final class DaggerAppComponent implements AppComponent {
  public a_2<AppModule_GetForgotScreen.ForgotPasswordActivitySubcomponent.Builder>
      forgotPasswordActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetAwardsScreen.AwardsActivitySubcomponent.Builder>
      awardsActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetConfirmEmailActivity.ConfirmEmailActivitySubcomponent.Builder>
      confirmEmailActivitySubcomponentBuilderProvider;

  public a_2<AppModule_BuySubscriptionScreen.BuySubscriptionActivitySubcomponent.Builder>
      buySubscriptionActivitySubcomponentBuilderProvider;

  /**
   * This provider serves CategoryProgramListingActivity, declared in the category details module.
   */
  public a_2<AppModule_CategoryDetailsScreen.CategoryProgramListingActivitySubcomponent.Builder>
      categoryProgramListingActivitySubcomponentBuilderProvider;

  public a_2<AppModule_CategoryProgressActivity.CategoryProgressActivitySubcomponent.Builder>
      categoryProgressActivitySubcomponentBuilderProvider;

  public a_2<AppModule_CategoryProgressNewActivity.CategoryProgressNewActivitySubcomponent.Builder>
      categoryProgressNewActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent.Builder>
      changePasswordActivitySubcomponentBuilderProvider;

  /**
   * This provider serves ChangeEmailActivity. UpdateEmailActivity is mapped separately, at line
   * 218.
   */
  public a_2<AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent.Builder>
      changeEmailActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetContactUsScreen.ContactUsActivitySubcomponent.Builder>
      contactUsActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetBadgesListScreen.BadgesListActivitySubcomponent.Builder>
      badgesListActivitySubcomponentBuilderProvider;

  /**
   * This provider serves ElteVikActivity, even though it sits under the rating screen module.
   * RatingActivity has its own separate provider further down the map.
   */
  public a_2<AppModule_GetRatingActivityScreen.ElteVikActivitySubcomponent.Builder>
      elteVikActivitySubcomponentBuilderProvider;

  /**
   * This provider serves BackgroundVideoActivity, despite the module's image name.
   */
  public a_2<AppModule_GetBackgroundImage.BackgroundVideoActivitySubcomponent.Builder>
      backgroundVideoActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetDeepLinking.DeepLinkingActivitySubcomponent.Builder>
      deepLinkingActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetFavoriteActivity.FavoriteActivitySubcomponent.Builder>
      favoriteActivitySubcomponentBuilderProvider;

  /**
   * This provider serves ChatActivity, not a test screen. Line 242 keys it by ChatActivity.class.
   */
  public a_2<AppModule_GetTestActivity.ChatActivitySubcomponent.Builder>
      chatActivitySubcomponentBuilderProvider;

  /**
   * This provider serves ChannelsActivity. Line 243 keys it by ChannelsActivity.class.
   */
  public a_2<AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent.Builder>
      channelsActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent.Builder>
      chooseJournalActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent.Builder>
      countryCodeSelectionActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent.Builder>
      communityProgramsActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent.Builder>
      communityActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent.Builder>
      communityMeditationsActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent.Builder>
      communityToolsActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent.Builder>
      communitySearchActivitySubcomponentBuilderProvider;

  /**
   * This provider serves FullViewVideoPlayer, which is keyed by that class at line 271 rather than
   * by a name ending in Activity.
   */
  public a_2<AppModule_GetFullVideoPlayer.FullViewVideoPlayerSubcomponent.Builder>
      fullViewVideoPlayerSubcomponentBuilderProvider;

  public a_2<AppModule_GetDownloadActivity.DownloadActivitySubcomponent.Builder>
      downloadActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetShareActivity.ShareActivitySubcomponent.Builder>
      shareActivitySubcomponentBuilderProvider;

  public a_2<AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent.Builder>
      categoryListingActivitySubcomponentBuilderProvider;

  // Maps each activity class to the provider of its injector builder.
  private Map<Class<? extends Activity>, a_2<b_2.b_3<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // The 69 passed here equals the number of entries added below. Keep the two in step when an
    // activity is added or removed.
    e_2 mapBuilder = e_2.a(69);
    // Each activity class appears exactly once as a key, and each key is paired with the builder
    // provider for that same activity. A class missing from this list gets no entry in the
    // returned map.
    mapBuilder.a(SplashScreenActivity.class, splashScreenActivitySubcomponentBuilderProvider);
    mapBuilder.a(OnboardingActivity.class, onboardingActivitySubcomponentBuilderProvider);
    mapBuilder.a(ReminderActivity.class, reminderActivitySubcomponentBuilderProvider);
    mapBuilder.a(LoginActivity.class, loginActivitySubcomponentBuilderProvider);
    mapBuilder.a(ForgotPasswordActivity.class, forgotPasswordActivitySubcomponentBuilderProvider);
    mapBuilder.a(ResetPasswordActivity.class, resetPasswordActivitySubcomponentBuilderProvider);
    mapBuilder.a(RegistrationActivity.class, registrationActivitySubcomponentBuilderProvider);
    mapBuilder.a(AwardsActivity.class, awardsActivitySubcomponentBuilderProvider);
    mapBuilder.a(HomeScreenActivity.class, homeScreenActivitySubcomponentBuilderProvider);
    mapBuilder.a(GetEmailActivity.class, getEmailActivitySubcomponentBuilderProvider);
    mapBuilder.a(ConfirmEmailActivity.class, confirmEmailActivitySubcomponentBuilderProvider);
    mapBuilder.a(BuySubscriptionActivity.class, buySubscriptionActivitySubcomponentBuilderProvider);
    mapBuilder.a(CategoryProgramListingActivity.class,
        categoryProgramListingActivitySubcomponentBuilderProvider);
    // CategoryProgressActivity and CategoryProgressNewActivity are separate entries. Both must
    // stay registered while both classes can be launched.
    mapBuilder.a(CategoryProgressActivity.class,
        categoryProgressActivitySubcomponentBuilderProvider);
    mapBuilder.a(CategoryProgressNewActivity.class,
        categoryProgressNewActivitySubcomponentBuilderProvider);
    mapBuilder.a(UpdateProfileActivity.class, updateProfileActivitySubcomponentBuilderProvider);
    mapBuilder.a(ChangePasswordActivity.class, changePasswordActivitySubcomponentBuilderProvider);
    // ChangeEmailActivity and UpdateEmailActivity are distinct keys with distinct providers. Do
    // not merge them.
    mapBuilder.a(ChangeEmailActivity.class, changeEmailActivitySubcomponentBuilderProvider);
    mapBuilder.a(UpdateEmailActivity.class, updateEmailActivitySubcomponentBuilderProvider);
    mapBuilder.a(NotificationActivity.class, notificationActivitySubcomponentBuilderProvider);
    mapBuilder.a(InviteFriendListActivity.class,
        inviteFriendListActivitySubcomponentBuilderProvider);
    mapBuilder.a(ContactUsActivity.class, contactUsActivitySubcomponentBuilderProvider);
    mapBuilder.a(BadgesListActivity.class, badgesListActivitySubcomponentBuilderProvider);
    // PlayerMainActivity and OfflinePlayerActivity, at line 241, are separate keys, each with its
    // own provider.
    mapBuilder.a(PlayerMainActivity.class, playerMainActivitySubcomponentBuilderProvider);
    mapBuilder.a(ElteVikActivity.class, elteVikActivitySubcomponentBuilderProvider);
    mapBuilder.a(BackgroundVideoActivity.class, backgroundVideoActivitySubcomponentBuilderProvider);
    // QuickStartActivity and QuickStartNewActivity are both registered, each with its own
    // provider.
    mapBuilder.a(QuickStartActivity.class, quickStartActivitySubcomponentBuilderProvider);
    mapBuilder.a(QuickStartNewActivity.class, quickStartNewActivitySubcomponentBuilderProvider);
    mapBuilder.a(IntroVideoActivity.class, introVideoActivitySubcomponentBuilderProvider);
    mapBuilder.a(InAppBrowserActivity.class, inAppBrowserActivitySubcomponentBuilderProvider);
    mapBuilder.a(RatingActivity.class, ratingActivitySubcomponentBuilderProvider);
    mapBuilder.a(StartSurveyActivity.class, startSurveyActivitySubcomponentBuilderProvider);
    mapBuilder.a(DeepLinkingActivity.class, deepLinkingActivitySubcomponentBuilderProvider);
    mapBuilder.a(ToolDetailsActivity.class, toolDetailsActivitySubcomponentBuilderProvider);
    mapBuilder.a(ResetPasswordFinalStepActivity.class,
        resetPasswordFinalStepActivitySubcomponentBuilderProvider);
    // NewSubscriptionActivity, NewSubscriptionFinalStepActivity, LatestSubscriptionActivity and
    // BuySubscriptionActivity are each registered separately.
    mapBuilder.a(NewSubscriptionActivity.class, newSubscriptionActivitySubcomponentBuilderProvider);
    mapBuilder.a(MeditationDetailsActivity.class,
        meditationDetailsActivitySubcomponentBuilderProvider);
    mapBuilder.a(FavoriteActivity.class, favoriteActivitySubcomponentBuilderProvider);
    mapBuilder.a(OfflinePlayerActivity.class, offlinePlayerActivitySubcomponentBuilderProvider);
    mapBuilder.a(ChatActivity.class, chatActivitySubcomponentBuilderProvider);
    mapBuilder.a(ChannelsActivity.class, channelsActivitySubcomponentBuilderProvider);
    mapBuilder.a(OnBoardingQuestionsActivity.class,
        onBoardingQuestionsActivitySubcomponentBuilderProvider);
    mapBuilder.a(OnBoardingCollectionsActivity.class,
        onBoardingCollectionsActivitySubcomponentBuilderProvider);
    mapBuilder.a(MyJournalActivity.class, myJournalActivitySubcomponentBuilderProvider);
    mapBuilder.a(ChooseJournalActivity.class, chooseJournalActivitySubcomponentBuilderProvider);
    mapBuilder.a(NewJournalActivity.class, newJournalActivitySubcomponentBuilderProvider);
    mapBuilder.a(MoreActivity.class, moreActivitySubcomponentBuilderProvider);
    mapBuilder.a(ManageSubscriptionsActivity.class,
        manageSubscriptionsActivitySubcomponentBuilderProvider);
    mapBuilder.a(CountryCodeSelectionActivity.class,
        countryCodeSelectionActivitySubcomponentBuilderProvider);
    mapBuilder.a(UpdatePhoneNumberActivity.class,
        updatePhoneNumberActivitySubcomponentBuilderProvider);
    mapBuilder.a(IntroActivity.class, introActivitySubcomponentBuilderProvider);
    mapBuilder.a(NotificationListActivity.class,
        notificationListActivitySubcomponentBuilderProvider);
    mapBuilder.a(HowToUseSOSActivity.class, howToUseSOSActivitySubcomponentBuilderProvider);
    mapBuilder.a(CommunityProgramsActivity.class,
        communityProgramsActivitySubcomponentBuilderProvider);
    mapBuilder.a(CommunityActivity.class, communityActivitySubcomponentBuilderProvider);
    mapBuilder.a(CommunityMeditationsActivity.class,
        communityMeditationsActivitySubcomponentBuilderProvider);
    mapBuilder.a(CommunityToolsActivity.class, communityToolsActivitySubcomponentBuilderProvider);
    mapBuilder.a(CommunitySearchActivity.class, communitySearchActivitySubcomponentBuilderProvider);
    mapBuilder.a(LoginChooseActivity.class, loginChooseActivitySubcomponentBuilderProvider);
    mapBuilder.a(UserFeedBackActivity.class, userFeedBackActivitySubcomponentBuilderProvider);
    mapBuilder.a(FullViewVideoPlayer.class, fullViewVideoPlayerSubcomponentBuilderProvider);
    mapBuilder.a(DownloadActivity.class, downloadActivitySubcomponentBuilderProvider);
    mapBuilder.a(NewSubscriptionFinalStepActivity.class,
        newSubscriptionFinalStepActivitySubcomponentBuilderProvider);
    mapBuilder.a(ShareActivity.class, shareActivitySubcomponentBuilderProvider);
    mapBuilder.a(CategoryListingActivity.class, categoryListingActivitySubcomponentBuilderProvider);
    mapBuilder.a(ToolsListingActivity.class, toolsListingActivitySubcomponentBuilderProvider);
    mapBuilder.a(TopicInterestActivity.class, topicInterestActivitySubcomponentBuilderProvider);
    // The key class is spelled MediationListingActivity. Use that exact name when searching for
    // it.
    mapBuilder.a(MediationListingActivity.class,
        mediationListingActivitySubcomponentBuilderProvider);
    mapBuilder.a(LatestSubscriptionActivity.class,
        latestSubscriptionActivitySubcomponentBuilderProvider);
    // Returns the map built from every entry added above.
    return mapBuilder.a();
  }
}
