/*
 * Builds the application's Dagger object graph and performs field injection for the activities,
 * fragments, services and the receiver that have a subcomponent here. One component instance holds
 * the app-wide providers: the Application itself, plus MySharedPref, OkHttpClient, Retrofit,
 * AppUtility, DBHelper and ApiInterface, the last six cached through DoubleCheck. It also holds
 * one provider per target type that hands out subcomponent builders. Four private map methods key
 * those providers by class and feed DispatchingAndroidInjector objects, which the application and
 * each screen receive. At injection time a subcomponent copies the shared singletons into its
 * target and constructs a new presenter from ApiInterface and AppUtility.
 */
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

import android.app.Activity;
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
import java.util.Map;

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
import app.favorite.entries.inject.FavoriteDownloadFragment;
import app.channel.program.main.MediationChannelFragment;
import app.channel.program.page.ChannelProgramPageFragment;
import app.channel.tools.ChannelToolsFragment;
import co.prirovex.mobile.view.fcm.MyFirebaseMessagingService;
import co.prirovex.receivers.NotificationReceiver;
import co.prirovex.service.SceneDownloaderService;
import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;
import java.util.Collections;

import app.resources.MySOSApplicationInjector;
import app.injection.base.BaseFragmentInjector;
import app.injection.fcm.MyFirebaseMessagingServiceInjector;
import app.channel.program.main.ChannelProgramFragmentInjector;
import app.channel.program.page.ChannelProgramPageFragmentInjector;
import app.channel.tools.ChannelToolsFragmentInjector;
import app.category.details.item.CategoryProgressFragmentInjector;
import app.injection.receiver.NotificationReceiverMembersInjector;
import app.injection.service.SceneDownloaderServiceMembersInjector;
import co.prirovex.mobile.MySOSApplication;
import co.prirovex.mobile.di.module.DBHelperModule_ProvidesDBHelperFactory;
import co.prirovex.mobile.di.module.RepositoryModule_ProvideApiInterfaceFactory;
import co.prirovex.mobile.di.module.RepositoryModule_ProvidesHttpClientFactory;
import co.prirovex.mobile.di.module.RepositoryModule_ProvidesRetrofitFactory;
import co.prirovex.mobile.di.module.RepositoryModule_ProvidesUtilityFactory;
import co.prirovex.mobile.di.module.SharedPreferenceModule_ProvidesSharedPrefFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import app.favorite.entries.inject.FavoriteEntryInjector;
import app.injection.home.childa.CategoriesPresenter;
import app.injection.home.childa.ChildAInjector;
import app.home.view.ChildBInjector;
import app.home.view.HomeFragment;
import app.home.view.HomePresenterImpl;
import app.injection.home.childd.ChildDInjector;
import app.injection.home.childd.ProfilePresenter;
import app.injection.decoration.AuthPresenterImpl;
import app.injection.decoration.ItemDecorationInjector;
import app.aboutus.AboutUsPresenterImpl;
import app.aboutus.DataMembersInjector;
import app.injection.provider.ProviderMembersInjector;
import app.injection.provider.WelcomePresenterImpl;

import app.category.details.item.ProgressActivityInjector;
import app.community.hub.inject.DiscussionPresenterImpl;
import app.community.hub.inject.HubItemInjector;
import app.community.hub.list.inject.FeedbackCountPresenter;
import app.community.hub.list.inject.HubListInjector;
import app.favorite.inject.FavoriteItemInjector;
import app.favorite.inject.FavouritePresenter;
import app.favorite.meditation.FavoriteSectionInjector;
import app.favorite.lists.inject.FavoriteListInjector;
import app.favorites.tools.SharedPrefInjector;
import app.injection.home.childc.ChildCInjector;
import app.injection.home.childc.MeditationListingPresenter;
import app.injection.home.childc.childcg.ChildCGInjector;
import app.injection.home.childe.ChildEInjector;
import app.injection.home.childe.ToolsPresenterImpl;
import app.quickstart.home.view.QuickStartFragmentInjector;

import app.injection.base.BaseActivityInjector;
import app.category.CategoryListingActivityMembersInjector;
import app.category.CategoryPresenter;
import app.injection.home.meditationlisting.MediationListingActivityInjector;
import app.injection.topic.InterestPresenterImpl;
import app.injection.topic.TopicInterestActivityMembersInjector;
import app.share.inject.ShareActivityInjector;
import app.subscription2.LatestSubscriptionActivityInjector;
import app.subscription2.NewSubscriptionFinalStepActivityInjector;
import app.subscription2.SubscriptionPresenterImpl;
import app.tools.details.ToolDetailsItemInjector;
import app.tools.details.ToolsDetailsPresenter;
import app.injection.toolslisting.ToolsListingActivityInjector;

import app.community.meditations.inject.CommunityMeditationsActivityInjector;
import app.community.meditations.inject.MeditationListPresenterImpl;
import app.community.programs.inject.CommunityProgramsActivityInjector;
import app.community.programs.inject.ProgramListPresenterImpl;
import app.community.search.inject.CommunitySearchActivityInjector;
import app.community.search.inject.CommunitySearchPresenter;
import app.community.tools.inject.CommunityToolsActivityInjector;
import app.community.tools.inject.ToolsPresenter;
import app.download.inject.DownloadActivityInjector;
import app.injection.login.LoginChooseActivityInjector;
import app.injection.login.LoginPresenter;
import app.injection.userfeedback.FeedBackPresenter;
import app.injection.userfeedback.UserFeedBackActivityInjector;
import app.injection.videoplayer.FullViewVideoPlayerInjector;

import app.countrycode.CountryCodePresenterImpl;
import app.countrycode.CountryCodeSelectionActivityInjector;
import app.injection.home.childd.more.LogoutPresenterImpl;
import app.injection.home.childd.more.MoreActivityInjector;
import app.injection.howtouse.HowToUseSOSActivityInjector;
import app.injection.howtouse.HowToUseSOSPresenterImpl;
import app.injection.intro.IntroActivityMembersInjector;
import app.injection.journal.choose.ChooseJournalActivityInjector;
import app.injection.journal.choose.ChooseJournalPresenter;
import app.journal.create.CreateJournalPresenter;
import app.journal.create.NewJournalActivityInjector;
import app.notifications.NotificationListInjector;
import app.notifications.NotificationListPresenter;
import app.subscription.ManageSubscriptionsInjector;
import app.subscription.SubscriptionPresenter;
import app.injection.updatephone.ProfilePresenterImpl;
import app.injection.updatephone.UpdatePhoneNumberActivityInjector;

import app.chat.ChatPrefInjector;
import app.favorite.inject.FavoriteActivityInjector;
import app.injection.home.meditationdetails.MeditationDetailsActivityInjector;
import app.injection.home.meditationdetails.MeditationPresenter;
import app.injection.journal.my.JournalPresenterImpl;
import app.injection.journal.my.MyJournalActivityInjector;
import app.meditation.ui.OfflinePlayerInjector;
import app.meditation.ui.ProgramPresenterImpl;
import app.subscription2.NewSubscriptionActivityInjector;

import app.deeplink.inject.DeepLinkingActivityInjector;
import app.injection.introvideo.IntroVideoActivityInjector;
import app.quickstart.QuickStartInjector;
import app.quickstart.QuickStartNewInjector;
import app.quickstart.QuickStartPresenter2;
import app.rating.RatingInjector;
import app.presenter.rating.RatingPresenter;
import app.auth.resetpassword.ResetPasswordFinalStepActivityInjector;
import app.auth.resetpassword.ResetPasswordPresenterImpl;
import app.survey.StartSurveyActivityInjector;
import app.survey.SurveyPresenterImpl;
import app.tools.details.ToolDetailsActivityInjector;

import app.injection.background.BackgroundVideoActivityInjector;
import app.injection.background.ScenePresenter;
import app.badge.BadgesListActivityInjector;
import app.badge.BadgesPresenterImpl;
import app.otp.ChangeEmailInjector;
import app.otp.EmailOtpPresenter;
import app.contactus.inject.ContactUsActivityInjector;
import app.contactus.inject.InvitePresenterImpl;
import app.eltevik.ElteVikActivityInjector;
import app.eltevik.ElteVikPresenterImpl;
import app.injection.invite.InviteFriendListActivityInjector;
import app.injection.invite.InviteFriendsPresenterImpl;
import app.notifications.NotificationInjector;
import app.notifications.NotificationPresenter;
import app.meditation.ui.PlayerMainInjector;
import app.email.EmailOtpPresenterImpl;
import app.email.UpdateEmailActivityInjector;

import app.category.details.CategoryProgramListingInjector;
import app.program.presenter.CategoryProgressInjector;
import app.program.presenter.ProgramPresenter;
import app.meditation.pager.CategoryProgressNewInjector;
import app.injection.getemail.GetEmailActivityInjector;
import app.injection.getemail.GetEmailPresenter;
import app.injection.home.HomeScreenActivityInjector;
import app.injection.home.SosPresenter;
import app.presenter.password.ChangePasswordInjector;
import app.presenter.password.ChangePasswordPresenter;
import app.subscription2.BuySubscriptionActivityInjector;
import app.injection.updateprofile.UpdateProfileActivityInjector;

import app.injection.awards.AwardsActivityInjector;
import app.injection.login.LoginActivityInjector;
import app.injection.forgotpassword.ForgotPasswordActivityInjector;
import app.injection.forgotpassword.ForgotPasswordPresenter;
import app.injection.resetpassword.PasswordPresenterImpl;
import app.injection.resetpassword.ResetPasswordActivityInjector;
import app.reminder.ReminderActivityInjector;
import app.reminder.ReminderPresenterImpl;
import app.auth.signup.RegistrationActivityInjector;
import app.auth.signup.SignUpPresenterImpl;
import app.splash.inject.SplashScreenActivityInjector;

/**
 * Implements AppComponent with every binding held in a public field. The private constructor runs
 * initialize and then initialize2, so a usable instance comes only from builder().build(). The
 * subcomponent classes below are inner, not static, so each reads these outer fields directly.
 * That is how every screen ends up with the same cached MySharedPref, DBHelper, ApiInterface and
 * AppUtility. A second DaggerAppComponent would hold its own, separate set of those objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application given to Builder.application through InstanceFactory, so get() returns
   * that exact object each time. It feeds the shared preference, HTTP client and database
   * providers in initialize2. It needs no DoubleCheck because the instance already exists when the
   * component is built.
   */
  public Provider<Application> applicationProvider;

  /**
   * Creates one DBHelper from the Application on first get() and then caches it. Every activity
   * receives this same object through BaseActivityInjector.injectDbHelper, and so do the
   * downloader service, SignInFragment and FavoriteDownloadFragment. The field stays null until
   * initialize2 assigns it.
   */
  public Provider<DBHelper> providesDBHelperProvider;

  /**
   * Caches one AppUtility that RepositoryModule builds from the Retrofit instance. Many screens
   * receive it directly, and it is the second constructor argument of every presenter created in
   * this class, so all presenters share it. Its first get() also forces the Retrofit, OkHttpClient
   * and MySharedPref providers to build.
   */
  public Provider<AppUtility> providesUtilityProvider;

  /**
   * Caches the single MySharedPref built from the Application. It is the most widely injected
   * binding here: the application, the receiver, both services and every fragment and activity
   * take it. Many targets take it twice or more through different injector helpers, and each call
   * returns the same object.
   */
  public Provider<MySharedPref> providesSharedPrefProvider;

  /**
   * Caches one OkHttpClient that RepositoryModule makes from the shared preferences and the
   * Application. No target receives it directly. Its only consumer is providesRetrofitProvider, so
   * the client is first built when Retrofit, ApiInterface or AppUtility is requested.
   */
  public Provider<OkHttpClient> providesHttpClientProvider;

  /**
   * Caches one Retrofit instance built on top of the cached OkHttpClient. Both the ApiInterface
   * and the AppUtility providers derive from it, so those two share one client and its
   * configuration.
   */
  public Provider<Retrofit> providesRetrofitProvider;

  /**
   * Caches the ApiInterface that RepositoryModule creates from Retrofit. The notification
   * receiver, the downloader service and the splash screen receive it directly, and every
   * presenter constructed here gets it as its first argument.
   */
  public Provider<ApiInterface> provideApiInterfaceProvider;

  /**
   * Every field from here to the end of the field list holds a Provider whose get() returns a new
   * subcomponent builder for one target class; initialize assigns them all. These providers are
   * the values stored in the dispatcher maps. A target can be injected only if its class appears
   * as a map key and the field is set when the map is built. This one serves MoreActivity.
   */
  public Provider<AppModule_GetMoreScreen.MoreActivitySubcomponent.Builder>
      moreActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetAwardsScreen.AwardsActivitySubcomponent.Builder>
      awardsActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetProfileFragment.ProfileFragmentSubcomponent.Builder>
      profileFragmentSubcomponentBuilderProvider;

  /**
   * Despite the interest naming, this builder serves WelcomeFragment. The fragment map pairs
   * WelcomeFragment with this provider, and the subcomponent hands that fragment a
   * WelcomePresenterImpl through ProviderMembersInjector.
   */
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

  /**
   * AppModule_GetUpdateEmailActivityScreent, with the trailing t, supplies the ChangeEmailActivity
   * subcomponent. The near-identical AppModule_GetUpdateEmailActivityScreen further down supplies
   * UpdateEmailActivity. These are two separate bindings with their own map entries, so a change
   * to either email screen must go to the module whose subcomponent matches it.
   */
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
   * AppModule_GetTestActivity supplies the ChatActivity subcomponent, and the activity map keys
   * ChatActivity to this provider. The module name does not identify the screen it serves.
   */
  public Provider<AppModule_GetTestActivity.ChatActivitySubcomponent.Builder>
      chatActivitySubcomponentBuilderProvider;

  /**
   * AppModule_GetTestChannelActivity supplies the subcomponent for the activity ChannelsActivity.
   * Do not confuse it with channelsBaseFragmentSubcomponentBuilderProvider, which serves the
   * fragment app.ui.home.HomeFragment.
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

  public Provider<AppModule_CategoryDetailsScreen.CategoryProgramListingActivitySubcomponent.Builder>
      categoryProgramListingActivitySubcomponentBuilderProvider;

  /**
   * Serves HomeCategoriesFragment, which the fragment map keys to this provider. Its subcomponent
   * sets only the two base fragment fields and creates no presenter.
   */
  public Provider<AppModule_GetCategoriesBaseFragment.CategoriesBaseFragmentSubcomponent.Builder>
      categoriesBaseFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetMediationChannelFragment.MeditationChannelFragmentSubcomponent.Builder>
      meditationChannelFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetProgramChannelsFragment.ProgramChannelFragmentSubcomponent.Builder>
      programChannelFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetMeditationListingActivity.MediationListingActivitySubcomponent.Builder>
      mediationListingActivitySubcomponentBuilderProvider;

  /**
   * Serves CategoryItemFragment, a class not named after this builder; the fragment map is what
   * pairs them. The subcomponent adds the preferences through ProgressActivityInjector.
   */
  public Provider<AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent.Builder>
      categoryProgramDetailsFragmentSubcomponentBuilderProvider;

  /**
   * Serves app.ui.home.HomeFragment, which is a different class from the imported
   * app.home.view.HomeFragment served by homeFragmentSubcomponentBuilderProvider. The fragment map
   * uses the fully qualified key to keep the two apart.
   */
  public Provider<AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent.Builder>
      channelsBaseFragmentSubcomponentBuilderProvider;

  /**
   * Serves CategoryDetailsFragment. Its BaseCategoryDetailsFragmentSubcomponent sets only the base
   * fragment dispatcher and preferences.
   */
  public Provider<AppModule_GetBaseCategoryDetailsFragment.BaseCategoryDetailsFragmentSubcomponent.Builder>
      baseCategoryDetailsFragmentSubcomponentBuilderProvider;

  public Provider<AppModule_GetMeditationDetails.MeditationDetailsActivitySubcomponent.Builder>
      meditationDetailsActivitySubcomponentBuilderProvider;

  /**
   * AppModule_FavoriteActivityScreen supplies a fragment subcomponent,
   * FavoriteBaseFragmentSubcomponent, whose target is FavouritesFragment. The activity
   * FavoriteActivity is served separately by favoriteActivitySubcomponentBuilderProvider.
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
   * The AppModule_GetFavoriteFragment subcomponent targets FavoriteDownloadFragment. That fragment
   * receives the DBHelper and AppUtility in addition to the preferences.
   */
  public Provider<AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent.Builder>
      favoriteDownloadFragmentSubcomponentBuilderProvider;

  /**
   * Serves ProgressCategoryFragment through AppModule_GetCategoryProgramDetailsNewFragment. The
   * fragment map pairs that class with this provider.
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

  public Provider<AppModule_GetQuickNewStartActivityScreen.QuickStartNewActivitySubcomponent.Builder>
      quickStartNewActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent.Builder>
      countryCodeSelectionActivitySubcomponentBuilderProvider;

  public Provider<AppModule_GetConfirmEmailActivity.ConfirmEmailActivitySubcomponent.Builder>
      confirmEmailActivitySubcomponentBuilderProvider;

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
   * The only value in the broadcast receiver map, keyed by NotificationReceiver.
   */
  public Provider<AppModule_GetMyNotificationReceiver.NotificationReceiverSubcomponent.Builder>
      notificationReceiverSubcomponentBuilderProvider;

  /**
   * One of the two service entries. MyFirebaseMessagingService receives only the shared
   * preferences from its subcomponent.
   */
  public Provider<AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Builder>
      myFirebaseMessagingServiceSubcomponentBuilderProvider;

  public Provider<AppModule_GetHomeScreen.HomeScreenActivitySubcomponent.Builder>
      homeScreenActivitySubcomponentBuilderProvider;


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

  /**
   * Serves SignInFragment, although the builder speaks of sign-up. The subcomponent injects an
   * AuthPresenterImpl, the preferences and the DBHelper.
   */
  public Provider<AppModule_GetSignUpFragment.SignUpFragmentSubcomponent.Builder>
    signUpFragmentSubcomponentBuilderProvider;

  /**
   * The second service entry, for SceneDownloaderService, which takes the API, AppUtility,
   * preferences and database.
   */
  public Provider<AppModule_GetSceneMyDownloadService.SceneDownloaderServiceSubcomponent.Builder>
    sceneDownloaderServiceSubcomponentBuilderProvider;

  /**
   * Entry point for creating the graph. The caller must pass the Application to application()
   * before build(); the three modules need no setup because build() creates defaults.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Builds a new DispatchingAndroidInjector over a freshly assembled 69-entry activity map on each
   * call; nothing is cached. The application and every injected activity therefore each hold their
   * own dispatcher, but all of them point at the same builder providers and so behave the same.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Same pattern for fragments, over the 28-entry map. Every fragment and activity subcomponent
   * calls this, so each screen injection rebuilds the fragment map once.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * Dispatcher for services, over the two-entry service map. Only injectMySOSApplication uses it.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf3());
  }

  /**
   * Dispatcher for broadcast receivers, backed by a one-entry map holding NotificationReceiver.
   * Only the application receives it.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf4());
  }

  /**
   * Collects the Application and the three modules, then creates the component. It is obtained
   * only through DaggerAppComponent.builder() because its constructor is private.
   */
  public static final class Builder implements AppComponent.Builder {
    /**
     * Assigned only through application(). While it is null, build() throws IllegalStateException.
     */
    public Application application;
    /**
     * No method in this builder assigns the three module fields, so build() fills each with a new
     * module unless code that holds the builder writes the public field directly.
     */
    public RepositoryModule repositoryModule;
    public SharedPreferenceModule sharedPreferenceModule;
    public DBHelperModule dBHelperModule;

    private Builder() {}

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // checkNotNull throws NullPointerException on null right here, so a null Application fails
      // at this call rather than later in build(). It returns its argument, which is what gets
      // stored. Calling application() twice keeps the second value.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // The defaults are filled before the Application check, so a build() without application()
      // still creates the three modules and then throws. The Application is the only input with no
      // default.
      if (sharedPreferenceModule == null) {
        this.sharedPreferenceModule = new SharedPreferenceModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (dBHelperModule == null) {
        this.dBHelperModule = new DBHelperModule();
      }
      if (application == null) {
        // The message is the canonical class name plus a suffix, which reads
        // "android.app.Application must be set".
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Hands the builder to the private constructor. initialize2 reads the Application and the
      // module fields from it, and the component does not keep the builder afterwards.
      return new DaggerAppComponent(this);
    }
  }


  // Maps each activity class to the provider of its injector builder.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // The expected size 69 equals the number of put calls that follow, one per activity
    // subcomponent. The raw MapBuilder accepts each differently typed builder provider without a
    // cast, and its raw result converts unchecked to the declared map type. An activity must be
    // listed here for DispatchingAndroidInjector to find its builder; a subcomponent without a put
    // cannot be reached through the dispatcher.
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(69);
    mapBuilder.put(SplashScreenActivity.class, splashScreenActivitySubcomponentBuilderProvider);
    mapBuilder.put(OnboardingActivity.class, onboardingActivitySubcomponentBuilderProvider);
    mapBuilder.put(ReminderActivity.class, reminderActivitySubcomponentBuilderProvider);
    mapBuilder.put(LoginActivity.class, loginActivitySubcomponentBuilderProvider);
    mapBuilder.put(ForgotPasswordActivity.class, forgotPasswordActivitySubcomponentBuilderProvider);
    mapBuilder.put(ResetPasswordActivity.class, resetPasswordActivitySubcomponentBuilderProvider);
    mapBuilder.put(RegistrationActivity.class, registrationActivitySubcomponentBuilderProvider);
    mapBuilder.put(AwardsActivity.class, awardsActivitySubcomponentBuilderProvider);
    mapBuilder.put(HomeScreenActivity.class, homeScreenActivitySubcomponentBuilderProvider);
    mapBuilder.put(GetEmailActivity.class, getEmailActivitySubcomponentBuilderProvider);
    mapBuilder.put(ConfirmEmailActivity.class, confirmEmailActivitySubcomponentBuilderProvider);
    mapBuilder.put(BuySubscriptionActivity.class, buySubscriptionActivitySubcomponentBuilderProvider);
    mapBuilder.put(CategoryProgramListingActivity.class,
        categoryProgramListingActivitySubcomponentBuilderProvider);
    mapBuilder.put(CategoryProgressActivity.class,
        categoryProgressActivitySubcomponentBuilderProvider);
    mapBuilder.put(CategoryProgressNewActivity.class,
        categoryProgressNewActivitySubcomponentBuilderProvider);
    mapBuilder.put(UpdateProfileActivity.class, updateProfileActivitySubcomponentBuilderProvider);
    mapBuilder.put(ChangePasswordActivity.class, changePasswordActivitySubcomponentBuilderProvider);
    mapBuilder.put(ChangeEmailActivity.class, changeEmailActivitySubcomponentBuilderProvider);
    mapBuilder.put(UpdateEmailActivity.class, updateEmailActivitySubcomponentBuilderProvider);
    mapBuilder.put(NotificationActivity.class, notificationActivitySubcomponentBuilderProvider);
    mapBuilder.put(InviteFriendListActivity.class,
        inviteFriendListActivitySubcomponentBuilderProvider);
    mapBuilder.put(ContactUsActivity.class, contactUsActivitySubcomponentBuilderProvider);
    mapBuilder.put(BadgesListActivity.class, badgesListActivitySubcomponentBuilderProvider);
    mapBuilder.put(PlayerMainActivity.class, playerMainActivitySubcomponentBuilderProvider);
    mapBuilder.put(ElteVikActivity.class, elteVikActivitySubcomponentBuilderProvider);
    mapBuilder.put(BackgroundVideoActivity.class, backgroundVideoActivitySubcomponentBuilderProvider);
    mapBuilder.put(QuickStartActivity.class, quickStartActivitySubcomponentBuilderProvider);
    mapBuilder.put(QuickStartNewActivity.class, quickStartNewActivitySubcomponentBuilderProvider);
    mapBuilder.put(IntroVideoActivity.class, introVideoActivitySubcomponentBuilderProvider);
    mapBuilder.put(InAppBrowserActivity.class, inAppBrowserActivitySubcomponentBuilderProvider);
    mapBuilder.put(RatingActivity.class, ratingActivitySubcomponentBuilderProvider);
    mapBuilder.put(StartSurveyActivity.class, startSurveyActivitySubcomponentBuilderProvider);
    mapBuilder.put(DeepLinkingActivity.class, deepLinkingActivitySubcomponentBuilderProvider);
    mapBuilder.put(ToolDetailsActivity.class, toolDetailsActivitySubcomponentBuilderProvider);
    mapBuilder.put(ResetPasswordFinalStepActivity.class,
        resetPasswordFinalStepActivitySubcomponentBuilderProvider);
    mapBuilder.put(NewSubscriptionActivity.class, newSubscriptionActivitySubcomponentBuilderProvider);
    mapBuilder.put(MeditationDetailsActivity.class,
        meditationDetailsActivitySubcomponentBuilderProvider);
    mapBuilder.put(FavoriteActivity.class, favoriteActivitySubcomponentBuilderProvider);
    mapBuilder.put(OfflinePlayerActivity.class, offlinePlayerActivitySubcomponentBuilderProvider);
    mapBuilder.put(ChatActivity.class, chatActivitySubcomponentBuilderProvider);
    mapBuilder.put(ChannelsActivity.class, channelsActivitySubcomponentBuilderProvider);
    mapBuilder.put(OnBoardingQuestionsActivity.class,
        onBoardingQuestionsActivitySubcomponentBuilderProvider);
    mapBuilder.put(OnBoardingCollectionsActivity.class,
        onBoardingCollectionsActivitySubcomponentBuilderProvider);
    mapBuilder.put(MyJournalActivity.class, myJournalActivitySubcomponentBuilderProvider);
    mapBuilder.put(ChooseJournalActivity.class, chooseJournalActivitySubcomponentBuilderProvider);
    mapBuilder.put(NewJournalActivity.class, newJournalActivitySubcomponentBuilderProvider);
    mapBuilder.put(MoreActivity.class, moreActivitySubcomponentBuilderProvider);
    mapBuilder.put(ManageSubscriptionsActivity.class,
        manageSubscriptionsActivitySubcomponentBuilderProvider);
    mapBuilder.put(CountryCodeSelectionActivity.class,
        countryCodeSelectionActivitySubcomponentBuilderProvider);
    mapBuilder.put(UpdatePhoneNumberActivity.class,
        updatePhoneNumberActivitySubcomponentBuilderProvider);
    mapBuilder.put(IntroActivity.class, introActivitySubcomponentBuilderProvider);
    mapBuilder.put(NotificationListActivity.class,
        notificationListActivitySubcomponentBuilderProvider);
    mapBuilder.put(HowToUseSOSActivity.class, howToUseSOSActivitySubcomponentBuilderProvider);
    mapBuilder.put(CommunityProgramsActivity.class,
        communityProgramsActivitySubcomponentBuilderProvider);
    mapBuilder.put(CommunityActivity.class, communityActivitySubcomponentBuilderProvider);
    mapBuilder.put(CommunityMeditationsActivity.class,
        communityMeditationsActivitySubcomponentBuilderProvider);
    mapBuilder.put(CommunityToolsActivity.class, communityToolsActivitySubcomponentBuilderProvider);
    mapBuilder.put(CommunitySearchActivity.class, communitySearchActivitySubcomponentBuilderProvider);
    mapBuilder.put(LoginChooseActivity.class, loginChooseActivitySubcomponentBuilderProvider);
    mapBuilder.put(UserFeedBackActivity.class, userFeedBackActivitySubcomponentBuilderProvider);
    // FullViewVideoPlayer has no Activity suffix, but it is an activity key like the others. Its
    // subcomponent adds the shared preferences through FullViewVideoPlayerInjector.
    mapBuilder.put(FullViewVideoPlayer.class, fullViewVideoPlayerSubcomponentBuilderProvider);
    mapBuilder.put(DownloadActivity.class, downloadActivitySubcomponentBuilderProvider);
    mapBuilder.put(NewSubscriptionFinalStepActivity.class,
        newSubscriptionFinalStepActivitySubcomponentBuilderProvider);
    mapBuilder.put(ShareActivity.class, shareActivitySubcomponentBuilderProvider);
    mapBuilder.put(CategoryListingActivity.class, categoryListingActivitySubcomponentBuilderProvider);
    mapBuilder.put(ToolsListingActivity.class, toolsListingActivitySubcomponentBuilderProvider);
    mapBuilder.put(TopicInterestActivity.class, topicInterestActivitySubcomponentBuilderProvider);
    mapBuilder.put(MediationListingActivity.class,
        mediationListingActivitySubcomponentBuilderProvider);
    mapBuilder.put(LatestSubscriptionActivity.class,
        latestSubscriptionActivitySubcomponentBuilderProvider);
    return mapBuilder.build();
  }


  /**
   * Fragment counterpart of the activity map, with 28 entries matching its expected size. The type
   * arguments on newMapBuilder make put strict. Each provider is therefore cast to raw Provider to
   * get past generic invariance between Provider of a concrete builder and Provider of
   * AndroidInjector.Factory. Several keys differ from their builder names; for example,
   * WelcomeFragment maps to the interest builder and SignInFragment to the sign-up builder.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf2() {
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
        .put(FavoriteDownloadFragment.class, (Provider) favoriteDownloadFragmentSubcomponentBuilderProvider)
        .put(CategoryDetailsFragment.class, (Provider) baseCategoryDetailsFragmentSubcomponentBuilderProvider)
        .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
        .put(StepOneFragment.class, (Provider) newSubscriptionStepOneFragmentSubcomponentBuilderProvider)
        .put(StepTwoFragment.class, (Provider) newSubscriptionStepTwoFragmentSubcomponentBuilderProvider)
        .put(app.ui.home.HomeFragment.class, (Provider) channelsBaseFragmentSubcomponentBuilderProvider)
        .put(MediationChannelFragment.class, (Provider) meditationChannelFragmentSubcomponentBuilderProvider)
        .put(ChannelProgramPageFragment.class, (Provider) programChannelFragmentSubcomponentBuilderProvider)
        .put(ChannelToolsFragment.class, (Provider) toolsChannelFragmentSubcomponentBuilderProvider)
        .put(ProgressCategoryFragment.class, (Provider) categoryProgressFragmentSubcomponentBuilderProvider)
        .build();
  }

  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getMapOfClassOfAndProviderOfFactoryOf3(
      ) {
    // Two services can be injected through the dispatcher, MyFirebaseMessagingService and
    // SceneDownloaderService. The expected size of 2 equals the number of puts.
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(2)
        .put(MyFirebaseMessagingService.class, (Provider) myFirebaseMessagingServiceSubcomponentBuilderProvider)
        .put(SceneDownloaderService.class, (Provider) sceneDownloaderServiceSubcomponentBuilderProvider)
        .build();
  }

  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> getMapOfClassOfAndProviderOfFactoryOf4(
      ) {
    // With a single receiver, the map is Collections.singletonMap, which cannot be modified. The
    // raw Map cast again sidesteps generic invariance between the provider's concrete builder type
    // and the declared factory type.
    return (Map) Collections.singletonMap(NotificationReceiver.class, (Provider) notificationReceiverSubcomponentBuilderProvider);
  }



  // Wires each subcomponent builder provider so that every get() hands out a fresh builder.
  private void initialize(final DaggerAppComponent.Builder builder) {
    // A builder holds the seed instance of one injection, so handing the same builder to two
    // screens would let the second seed replace the first. Each provider below only names a
    // builder class and reads no other field, so the order of assignments within this method does
    // not matter.
    this.splashScreenActivitySubcomponentBuilderProvider = new Provider<AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Builder>() {
      @Override
      public AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Builder get() {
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
    // From here on, the providers serve fragment subcomponents, then the two services and the
    // receiver. They differ from the activity providers only in the builder type they return.
    this.toolsDetailsFragmentSubcomponentBuilderProvider = new Provider<AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent.Builder>() {
      @Override
      public AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent.Builder get() {
        return new ToolsDetailsFragmentSubcomponentBuilder();
      }
    };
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


  // Application-wide providers; all but the application itself are scoped singletons.
  private void initialize2(final Builder builder) {
    // InstanceFactory wraps the Application taken from the builder; build() has already ensured it
    // is not null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // initialize2 follows dependency order. Each factory receives provider fields at the moment it
    // is created, so a provider used as an input must be assigned before the line that uses it.
    // Shared preferences come first because the HTTP client needs them. Placing this line after
    // providesHttpClientProvider would pass null for that dependency.
    this.providesSharedPrefProvider =
        DoubleCheck.provider(
            SharedPreferenceModule_ProvidesSharedPrefFactory.create(
                builder.sharedPreferenceModule, applicationProvider));
    // Depends on both the preferences and the Application, so it comes after both. DoubleCheck
    // makes the first get() build the client and every later get() return that same client.
    this.providesHttpClientProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesHttpClientFactory.create(
                builder.repositoryModule, providesSharedPrefProvider, applicationProvider));
    // Takes the client provider, so it must follow it.
    this.providesRetrofitProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesRetrofitFactory.create(
                builder.repositoryModule, providesHttpClientProvider));
    // AppUtility is built from Retrofit, not from ApiInterface, which is why it can be assigned
    // before provideApiInterfaceProvider.
    this.providesUtilityProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesUtilityFactory.create(
                builder.repositoryModule, providesRetrofitProvider));
    // Depends only on the Application, so its place relative to the network providers is free; it
    // only has to come after applicationProvider.
    this.providesDBHelperProvider =
        DoubleCheck.provider(
            DBHelperModule_ProvidesDBHelperFactory.create(
                builder.dBHelperModule, applicationProvider));
    // Last because nothing else in initialize2 consumes it. It shares the cached Retrofit with
    // AppUtility.
    this.provideApiInterfaceProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideApiInterfaceFactory.create(
                builder.repositoryModule, providesRetrofitProvider));
  }

  /**
   * Sets six fields on the application: one dispatcher per Android type, each built fresh here,
   * then the cached preferences and AppUtility. The providesUtilityProvider.get() call builds
   * Retrofit, the HTTP client and the preferences if no earlier get() did, so injecting the
   * application brings up the network stack.
   */
  private MySOSApplication injectMySOSApplication(MySOSApplication instance) {
    MySOSApplicationInjector.injectActivities(instance, getDispatchingAndroidInjectorOfActivity());
    MySOSApplicationInjector.injectFragments(instance, getDispatchingAndroidInjectorOfFragment());
    MySOSApplicationInjector.injectServices(instance, getDispatchingAndroidInjectorOfService());
    MySOSApplicationInjector.injectReceivers(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    MySOSApplicationInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
    MySOSApplicationInjector.injectUtility(instance, providesUtilityProvider.get());
    return instance;
  }

  /**
   * initialize runs before initialize2, but neither depends on the other at this point. The
   * builder providers read other fields only when get() or inject runs later, and by then both
   * methods have finished.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * The only injection method on the component itself; everything else reaches its target through
   * the dispatchers installed here. The returned instance is ignored because injection changes the
   * application in place.
   */
  @Override
  public void inject(MySOSApplication application) {
    injectMySOSApplication(application);
  }

  /**
   * Builder for the receiver subcomponent. It takes one seed through seedInstance and refuses to
   * build without it. The seed is only checked, not passed on, because
   * NotificationReceiverSubcomponentImpl ignores its builder argument.
   */
  public final class NotificationReceiverSubcomponentBuilder
      extends AppModule_GetMyNotificationReceiver.NotificationReceiverSubcomponent.Builder {
    public NotificationReceiver seedInstance;

    private NotificationReceiverSubcomponentBuilder() {}

    @Override
    public AppModule_GetMyNotificationReceiver.NotificationReceiverSubcomponent build() {
      // Reachable only if build() runs without a prior seedInstance call, because seedInstance
      // already rejects null with NullPointerException. The message is the receiver's canonical
      // class name followed by " must be set".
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
   * Holds no state. Each inject call fetches the two singletons from the outer component again,
   * and they are the same cached objects every time.
   */
  public final class NotificationReceiverSubcomponentImpl
      implements AppModule_GetMyNotificationReceiver.NotificationReceiverSubcomponent  {
    private NotificationReceiverSubcomponentImpl(NotificationReceiverSubcomponentBuilder builder) {

    }

    @Override
    public void inject(NotificationReceiver receiver) {
      injectNotificationReceiver(receiver);
    }

    /**
     * Sets the API and the preferences on the receiver. It gets none of the dispatcher, preference
     * base field or database fields that activities and fragments receive.
     */
    private NotificationReceiver injectNotificationReceiver(NotificationReceiver instance) {
      NotificationReceiverMembersInjector.injectApi(instance, provideApiInterfaceProvider.get());
      NotificationReceiverMembersInjector.injectPreferences(
          instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  /**
   * The seed field is public, yet within this class only seedInstance writes it and only build
   * reads it.
   */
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

  public final class SceneDownloaderServiceSubcomponentImpl
      implements AppModule_GetSceneMyDownloadService.SceneDownloaderServiceSubcomponent  {
    private SceneDownloaderServiceSubcomponentImpl(SceneDownloaderServiceSubcomponentBuilder builder) {

    }

    @Override
    public void inject(SceneDownloaderService service) {
      injectSceneDownloaderService(service);
    }

    /**
     * Four singletons go into the service: the API, AppUtility through injectServiceHelper, the
     * preferences and the DBHelper. Because each provider is asked in turn, the first injection of
     * this service builds the Retrofit chain and the database if no screen has done so yet.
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

  public final class MyFirebaseMessagingServiceSubcomponentImpl
      implements AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent  {
    private MyFirebaseMessagingServiceSubcomponentImpl(
        MyFirebaseMessagingServiceSubcomponentBuilder builder) {

    }

    @Override
    public void inject(MyFirebaseMessagingService service) {
      injectMyFirebaseMessagingService(service);
    }

    /**
     * Sets only the preferences. The messaging service takes no API, AppUtility or database from
     * this subcomponent.
     */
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

  public final class CategoryProgressFragmentSubcomponentImpl
      implements AppModule_GetCategoryProgramDetailsNewFragment.CategoryProgressFragmentSubcomponent  {
    private CategoryProgressFragmentSubcomponentImpl(
        CategoryProgressFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(ProgressCategoryFragment fragment) {
      injectCategoryProgressFragment(fragment);
    }

    /**
     * Fragments get the fragment dispatcher through a helper named injectActivityProvider, then
     * the shared preferences. CategoryProgressFragmentInjector.inject then supplies MySharedPref
     * once more. DoubleCheck ensures both fields hold one object, so a write through either is
     * seen by the other.
     */
    private ProgressCategoryFragment injectCategoryProgressFragment(ProgressCategoryFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      CategoryProgressFragmentInjector.inject(instance, providesSharedPrefProvider.get());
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

    /**
     * Three setter calls, two of which pass the same cached preferences through different helpers.
     * No presenter is built for this fragment.
     */
    private ChannelToolsFragment injectToolsChannelFragment(ChannelToolsFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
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

    /**
     * Like the tools channel fragment, this gets the base fields plus a second preferences field
     * through ChannelProgramPageFragmentInjector, and no presenter.
     */
    private ChannelProgramPageFragment injectProgramChannelFragment(ChannelProgramPageFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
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

    /**
     * Uses ChannelProgramFragmentInjector, which sits in the same package as
     * MediationChannelFragment. ChannelProgramPageFragment uses a separate helper, so the two
     * channel fragments must not share an injector change by accident.
     */
    private MediationChannelFragment injectMeditationChannelFragment(MediationChannelFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      ChannelProgramFragmentInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class ChannelsBaseFragmentSubcomponentBuilder
      extends AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent.Builder {
    public app.ui.home.HomeFragment seedInstance;

    private ChannelsBaseFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent build() {
      if (seedInstance == null) {
        // The canonical name keeps the packages apart, so the message reads
        // "app.ui.home.HomeFragment must be set" and cannot be confused with the one thrown for
        // app.home.view.HomeFragment.
        throw new IllegalStateException(app.ui.home.HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new ChannelsBaseFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(app.ui.home.HomeFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  public final class ChannelsBaseFragmentSubcomponentImpl
      implements AppModule_GetChatChannelsBaseFragment.ChannelsBaseFragmentSubcomponent  {
    private ChannelsBaseFragmentSubcomponentImpl(ChannelsBaseFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(app.ui.home.HomeFragment fragment) {
      injectChannelsBaseFragment(fragment);
    }

    /**
     * Only the two base fragment fields; this fragment receives no presenter and no second
     * preferences field.
     */
    private app.ui.home.HomeFragment injectChannelsBaseFragment(app.ui.home.HomeFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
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
     * The step-two fragment takes the base fields only. Like step one, it gets no subscription
     * presenter of its own.
     */
    private StepTwoFragment injectNewSubscriptionStepTwoFragment(StepTwoFragment instance) {
      BaseFragmentInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }


  public final class HomeFragmentSubcomponentImpl
      implements AppModule_GetHomeFragment.HomeFragmentSubcomponent {

    /**
     * Returns a new HomePresenterImpl on each call. Each HomeFragment injection gets its own
     * presenter while sharing ApiInterface and AppUtility with every other presenter.
     */
    private HomePresenterImpl getHomePresenter() {
      return new HomePresenterImpl(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * Sets five fields: the two base ones, then the presenter, the preferences and AppUtility
     * through ChildBInjector. The presenter is constructed inside this call, after the base fields
     * are set.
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

    private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(HomeFragment arg0) {
      injectHomeFragment(arg0);
    }
  }

  public final class HomeFragmentSubcomponentBuilder
      extends AppModule_GetHomeFragment.HomeFragmentSubcomponent.Builder {

    public HomeFragment seedInstance;

    private HomeFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetHomeFragment.HomeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeFragment instance) {
      // The checkNotNull result is discarded; the call exists only to throw on null before the
      // assignment. The outcome matches the one-line form used by other builders.
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  public final class CategoriesFragmentSubcomponentImpl
      implements AppModule_GetCategoriesFragment.CategoriesFragmentSubcomponent {

    /**
     * Creates a new CategoriesPresenter for each CategoriesFragment injection from the shared
     * ApiInterface and AppUtility.
     */
    private CategoriesPresenter getCategoriesPresenter() {
      return new CategoriesPresenter(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * The base fields come first, then three ChildAInjector fields in the order presenter,
     * preferences, AppUtility, so the fragment gets the preferences twice.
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
     * HomeCategoriesFragment receives only the fragment dispatcher and the preferences.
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
     * Builds a ProfilePresenter from the app.injection.home.childd package. UpdateProfileActivity
     * uses a different class of the same simple name from app.injection.updateprofile, which is
     * why that one is written fully qualified.
     */
    private ProfilePresenter getProfilePresenter() {
      return new ProfilePresenter(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * Unlike most fragments, the preferences and AppUtility are set through ChildDInjector before
     * the presenter, so the presenter is constructed last.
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
     * Creates an AuthPresenterImpl for SignInFragment. Despite the sign-up method name, the target
     * class is the sign-in fragment.
     */
    private AuthPresenterImpl getSignUpPresenter() {
      return new AuthPresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * SignInFragment and FavoriteDownloadFragment are the two fragments here that also receive the
     * DBHelper. This one gets it through ItemDecorationInjector, after the preferences and the
     * presenter.
     */
    private SignInFragment injectSignUpFragment(SignInFragment instance) {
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
    public void inject(SignInFragment arg0) {
      injectSignUpFragment(arg0);
    }
  }

  public final class SignUpFragmentSubcomponentBuilder
      extends AppModule_GetSignUpFragment.SignUpFragmentSubcomponent.Builder {

    public SignInFragment seedInstance;

    private SignUpFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetSignUpFragment.SignUpFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SignInFragment.class.getCanonicalName() + " must be set");
      }
      return new SignUpFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignInFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  public final class InterestFragmentSubcomponentImpl
      implements AppModule_GetInterestFragment.InterestFragmentSubcomponent {

    /**
     * Creates a WelcomePresenterImpl; each injection of WelcomeFragment gets a new one.
     */
    private WelcomePresenterImpl getInterestPresenter() {
      return new WelcomePresenterImpl(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * ProviderMembersInjector receives the presenter as injectSource and the preferences as
     * injectPreferences, after the two base fields.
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
     * Creates a new AboutUsPresenterImpl per AboutUsFragment injection.
     */
    private AboutUsPresenterImpl getAboutUsPresenter() {
      return new AboutUsPresenterImpl(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    /**
     * DataMembersInjector passes the presenter through injectProvider and then the preferences,
     * following the base fields.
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
     * CategoryDetailsFragment receives only the fragment dispatcher and preferences from its
     * subcomponent.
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
     * Step one of the new subscription flow takes only the base fragment fields, as step two does.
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
     * The fragment receives four shared objects: preferences twice (base and
     * FavoriteEntryInjector.injectPrefs), the DBHelper as injectDatabase and AppUtility as
     * injectSession.
     */
    private FavoriteDownloadFragment injectFavoriteDownloadFragment(
        FavoriteDownloadFragment instance) {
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
    public void inject(FavoriteDownloadFragment arg0) {
      injectFavoriteDownloadFragment(arg0);
    }
  }

  public final class FavoriteDownloadFragmentSubcomponentBuilder
      extends AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent.Builder {

    public FavoriteDownloadFragment seedInstance;

    private FavoriteDownloadFragmentSubcomponentBuilder() {}

    @Override
    public AppModule_GetFavoriteFragment.FavoriteDownloadFragmentSubcomponent build() {
      // Same seeding rule as every builder above: build() without seedInstance throws
      // IllegalStateException naming FavoriteDownloadFragment.
      if (seedInstance == null) {
        throw new IllegalStateException(
            FavoriteDownloadFragment.class.getCanonicalName() + " must be set");
      }
      return new FavoriteDownloadFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FavoriteDownloadFragment instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }


    /**
     * This group of builders checks null by hand. seedInstance throws a NullPointerException
     * without a message, which is the same result checkNotNull gives in the other builders, and
     * the earlier seed stays in place.
     */
    public final class MeditationChildSubcomponentBuilder extends AppModule_GetMeditationChild.MeditationChildSubcomponent.Builder {
        public MeditationChildFragment seedInstance;

        private MeditationChildSubcomponentBuilder() { }

        @Override
        public AppModule_GetMeditationChild.MeditationChildSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MeditationChildFragment.class.getCanonicalName() + " must be set");
            }
            return new MeditationChildSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MeditationChildFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class ToolsFragmentSubcomponentBuilder extends AppModule_GetToolsFragment.ToolsFragmentSubcomponent.Builder {
        public ToolsFragment seedInstance;

        private ToolsFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetToolsFragment.ToolsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ToolsFragment.class.getCanonicalName() + " must be set");
            }
            return new ToolsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ToolsFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class DiscussionsFragmentSubcomponentBuilder extends AppModule_GetDiscussionsFragment.DiscussionsFragmentSubcomponent.Builder {
        public DiscussionFragment seedInstance;

        private DiscussionsFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetDiscussionsFragment.DiscussionsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(DiscussionFragment.class.getCanonicalName() + " must be set");
            }
            return new DiscussionsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DiscussionFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class CategoryProgramDetailsFragmentSubcomponentBuilder extends AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent.Builder {
        public CategoryItemFragment seedInstance;

        private CategoryProgramDetailsFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CategoryItemFragment.class.getCanonicalName() + " must be set");
            }
            return new CategoryProgramDetailsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CategoryItemFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class UserFeedbackFragmentSubcomponentBuilder extends AppModule_GetUserFeedbackFragment.UserFeedbackFragmentSubcomponent.Builder {
        public UserFeedbackFragment seedInstance;

        private UserFeedbackFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetUserFeedbackFragment.UserFeedbackFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(UserFeedbackFragment.class.getCanonicalName() + " must be set");
            }
            return new UserFeedbackFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(UserFeedbackFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class FavoriteMeditationFragmentSubcomponentBuilder extends AppModule_GetFavoriteMeditationFragment.FavoriteMeditationFragmentSubcomponent.Builder {
        public FavoriteMeditationFragment seedInstance;

        private FavoriteMeditationFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetFavoriteMeditationFragment.FavoriteMeditationFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(FavoriteMeditationFragment.class.getCanonicalName() + " must be set");
            }
            return new FavoriteMeditationFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FavoriteMeditationFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class FavoriteProgramFragmentSubcomponentBuilder extends AppModule_GetFavoriteProgramFragment.FavoriteProgramFragmentSubcomponent.Builder {
        public FavoriteProgramsFragment seedInstance;

        private FavoriteProgramFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetFavoriteProgramFragment.FavoriteProgramFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(FavoriteProgramsFragment.class.getCanonicalName() + " must be set");
            }
            return new FavoriteProgramFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FavoriteProgramsFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class FavoriteToolsFragmentSubcomponentBuilder extends AppModule_GetFavoriteToolsFragment.FavoriteToolsFragmentSubcomponent.Builder {
        public FavoriteToolsFragment seedInstance;

        private FavoriteToolsFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetFavoriteToolsFragment.FavoriteToolsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(FavoriteToolsFragment.class.getCanonicalName() + " must be set");
            }
            return new FavoriteToolsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FavoriteToolsFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class MeditationFragmentSubcomponentBuilder extends AppModule_GetMeditationFragment.MeditationFragmentSubcomponent.Builder {
        public MeditationFragment seedInstance;

        private MeditationFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetMeditationFragment.MeditationFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MeditationFragment.class.getCanonicalName() + " must be set");
            }
            return new MeditationFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MeditationFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    public final class QuickStartFragmentSubcomponentBuilder extends AppModule_GetQuickStartFragment.QuickStartFragmentSubcomponent.Builder {
        public QuickStartFragment seedInstance;

        private QuickStartFragmentSubcomponentBuilder() { }

        @Override
        public AppModule_GetQuickStartFragment.QuickStartFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(QuickStartFragment.class.getCanonicalName() + " must be set");
            }
            return new QuickStartFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(QuickStartFragment instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.seedInstance = instance;
        }
    }

    /**
     * The MeditationChildFragment subcomponent creates no presenter. It adds a second preferences
     * field through ChildCGInjector after the base fields.
     */
    public final class MeditationChildSubcomponentImpl implements AppModule_GetMeditationChild.MeditationChildSubcomponent {
        private MeditationChildSubcomponentImpl(MeditationChildSubcomponentBuilder builder) {
        }

        @Override
        public void inject(MeditationChildFragment arg0) {
            injectMeditationChild(arg0);
        }

        private MeditationChildFragment injectMeditationChild(MeditationChildFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            ChildCGInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    public final class ToolsFragmentSubcomponentImpl implements AppModule_GetToolsFragment.ToolsFragmentSubcomponent {
        private ToolsFragmentSubcomponentImpl(ToolsFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(ToolsFragment arg0) {
            injectToolsFragment(arg0);
        }

        /**
         * ToolsPresenterImpl here is the imported class from app.injection.home.childe.
         * ToolsListingActivity uses a different ToolsPresenterImpl from app.injection.toolslisting
         * and has to name it fully qualified.
         */
        private ToolsPresenterImpl getToolsPresenter() {
            return new ToolsPresenterImpl(provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
        }

        private ToolsFragment injectToolsFragment(ToolsFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            ChildEInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            // The preferences are set before the presenter, so the presenter is constructed after
            // the ChildEInjector preference field is filled.
            ChildEInjector.injectPresenter(instance, getToolsPresenter());
            return instance;
        }
    }

    public final class DiscussionsFragmentSubcomponentImpl implements AppModule_GetDiscussionsFragment.DiscussionsFragmentSubcomponent {
        private DiscussionsFragmentSubcomponentImpl(DiscussionsFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(DiscussionFragment arg0) {
            injectDiscussionsFragment(arg0);
        }

        /**
         * DiscussionPresenterImpl, built per injection, is handed over as
         * HubItemInjector.injectLinks; the fragment gets no extra preferences field.
         */
        private DiscussionPresenterImpl getDiscussionsPresenter() {
            return new DiscussionPresenterImpl(provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
        }

        private DiscussionFragment injectDiscussionsFragment(DiscussionFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            HubItemInjector.injectLinks(instance, getDiscussionsPresenter());
            return instance;
        }
    }

    public final class UserFeedbackFragmentSubcomponentImpl implements AppModule_GetUserFeedbackFragment.UserFeedbackFragmentSubcomponent {
        private UserFeedbackFragmentSubcomponentImpl(UserFeedbackFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(UserFeedbackFragment arg0) {
            injectUserFeedbackFragment(arg0);
        }

        /**
         * FeedbackCountPresenter belongs to the community hub list. The activity
         * UserFeedBackActivity uses a separate FeedBackPresenter.
         */
        private FeedbackCountPresenter getUserFeedBackPresenter() {
            return new FeedbackCountPresenter(provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());

        }

        private UserFeedbackFragment injectUserFeedbackFragment(UserFeedbackFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            // HubListInjector.injectLinks receives the fresh FeedbackCountPresenter after the base
            // fields.
            HubListInjector.injectLinks(instance, getUserFeedBackPresenter());
            return instance;
        }
    }

    public final class FavoriteMeditationFragmentSubcomponentImpl implements AppModule_GetFavoriteMeditationFragment.FavoriteMeditationFragmentSubcomponent {
        private FavoriteMeditationFragmentSubcomponentImpl(FavoriteMeditationFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(FavoriteMeditationFragment arg0) {
            injectFavoriteMeditationFragment(arg0);
        }

        /**
         * FavoriteMeditationFragment gets the base fields and a second preferences field through
         * FavoriteSectionInjector; no presenter.
         */
        private FavoriteMeditationFragment injectFavoriteMeditationFragment(
                FavoriteMeditationFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            FavoriteSectionInjector.injectPrefs(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    public final class FavoriteProgramFragmentSubcomponentImpl implements AppModule_GetFavoriteProgramFragment.FavoriteProgramFragmentSubcomponent {
        private FavoriteProgramFragmentSubcomponentImpl(FavoriteProgramFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(FavoriteProgramsFragment arg0) {
            injectFavoriteProgramFragment(arg0);
        }

        /**
         * FavoriteProgramsFragment mirrors the meditation favourite fragment, using
         * FavoriteListInjector for its extra preferences field.
         */
        private FavoriteProgramsFragment injectFavoriteProgramFragment(FavoriteProgramsFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            FavoriteListInjector.injectPrefs(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    public final class FavoriteToolsFragmentSubcomponentImpl implements AppModule_GetFavoriteToolsFragment.FavoriteToolsFragmentSubcomponent {
        private FavoriteToolsFragmentSubcomponentImpl(FavoriteToolsFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(FavoriteToolsFragment arg0) {
            injectFavoriteToolsFragment(arg0);
        }

        /**
         * FavoriteToolsFragment uses SharedPrefInjector for its extra preferences field; no
         * presenter or database.
         */
        private FavoriteToolsFragment injectFavoriteToolsFragment(FavoriteToolsFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            SharedPrefInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    public final class MeditationFragmentSubcomponentImpl implements AppModule_GetMeditationFragment.MeditationFragmentSubcomponent {
        private MeditationFragmentSubcomponentImpl(MeditationFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(MeditationFragment arg0) {
            injectMeditationFragment(arg0);
        }

        /**
         * MeditationListingPresenter is also the presenter type of MediationListingActivity; each
         * target still gets its own instance.
         */
        private MeditationListingPresenter getMeditationPresenter() {
            return new MeditationListingPresenter(provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
        }

        private MeditationFragment injectMeditationFragment(MeditationFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            // The presenter is set before the ChildCInjector preferences field, the reverse of the
            // order used by ToolsFragment.
            ChildCInjector.injectPresenter(instance, getMeditationPresenter());
            ChildCInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    public final class QuickStartFragmentSubcomponentImpl implements AppModule_GetQuickStartFragment.QuickStartFragmentSubcomponent {
        private QuickStartFragmentSubcomponentImpl(QuickStartFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(QuickStartFragment arg0) {
            injectQuickStartFragment(arg0);
        }

        /**
         * Preferences only, with the second field set through QuickStartFragmentInjector.
         */
        private QuickStartFragment injectQuickStartFragment(QuickStartFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            QuickStartFragmentInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }

    public final class FavoriteBaseFragmentSubcomponentImpl implements AppModule_FavoriteActivityScreen.FavoriteBaseFragmentSubcomponent {
        private FavoriteBaseFragmentSubcomponentImpl(FavoriteBaseFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(FavouritesFragment arg0) {
            injectFavoriteBaseFragment(arg0);
        }

        /**
         * Creates a new FavouritePresenter per FavouritesFragment injection.
         */
        private FavouritePresenter getFavouritePresenter() {
            return new FavouritePresenter(provideApiInterfaceProvider.get(),
                    (AppUtility) providesUtilityProvider.get());
        }

        private FavouritesFragment injectFavoriteBaseFragment(FavouritesFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            FavoriteItemInjector.injectPrefs(instance, providesSharedPrefProvider.get());
            // The presenter is passed as injectOptions, after the preferences set through
            // FavoriteItemInjector.
            FavoriteItemInjector.injectOptions(instance, getFavouritePresenter());
            return instance;
        }
    }

    public final class CategoryProgramDetailsFragmentSubcomponentImpl implements AppModule_GetCategoryDetailsFragment.CategoryProgramDetailsFragmentSubcomponent {
        private CategoryProgramDetailsFragmentSubcomponentImpl(CategoryProgramDetailsFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(CategoryItemFragment arg0) {
            injectCategoryProgramDetailsFragment(arg0);
        }

        /**
         * Preferences only, with the second field set through ProgressActivityInjector.
         */
        private CategoryItemFragment injectCategoryProgramDetailsFragment(CategoryItemFragment instance) {
            BaseFragmentInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(instance, providesSharedPrefProvider.get());
            ProgressActivityInjector.inject(instance, providesSharedPrefProvider.get());
            return instance;
        }
    }



    /**
     * Builds the fragment subcomponent for FavouritesFragment, which the fragment map keys to
     * favoriteBaseFragmentSubcomponentBuilderProvider.
     */
    public final class FavoriteBaseFragmentSubcomponentBuilder
            extends AppModule_FavoriteActivityScreen.FavoriteBaseFragmentSubcomponent.Builder {
        public FavouritesFragment seedInstance;

        private FavoriteBaseFragmentSubcomponentBuilder() {}

        @Override
        public AppModule_FavoriteActivityScreen.FavoriteBaseFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(FavouritesFragment.class.getCanonicalName() + " must be set");
            }
            return new FavoriteBaseFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FavouritesFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }


    /**
     * The seeding rule is the same as for the other builders, but this one serves an activity,
     * LatestSubscriptionActivity, keyed last in the activity map.
     */
    public final class LatestSubscriptionActivitySubcomponentBuilder
            extends AppModule_GetLatestSubscriptionScreen.LatestSubscriptionActivitySubcomponent.Builder {
        public LatestSubscriptionActivity seedInstance;

        private LatestSubscriptionActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetLatestSubscriptionScreen.LatestSubscriptionActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(LatestSubscriptionActivity.class.getCanonicalName() + " must be set");
            }
            return new LatestSubscriptionActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LatestSubscriptionActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    public final class LatestSubscriptionActivitySubcomponentImpl implements AppModule_GetLatestSubscriptionScreen.LatestSubscriptionActivitySubcomponent {

        private LatestSubscriptionActivitySubcomponentImpl(LatestSubscriptionActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(LatestSubscriptionActivity instance) {
            injectLatestSubscriptionActivity(instance);
        }

        /**
         * Sets seven fields: the four base activity fields, then the subscription presenter, the
         * preferences and AppUtility as session. The preferences end up in two fields and point at
         * one object.
         */
        private LatestSubscriptionActivity injectLatestSubscriptionActivity(
                LatestSubscriptionActivity latestSubscriptionActivity) {
            BaseActivityInjector.injectActivityProvider(latestSubscriptionActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(latestSubscriptionActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(latestSubscriptionActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(latestSubscriptionActivity, providesDBHelperProvider.get());
            LatestSubscriptionActivityInjector.injectData(latestSubscriptionActivity,
                    getBuySubscriptionPresenter());
            LatestSubscriptionActivityInjector.injectPrefs(latestSubscriptionActivity, providesSharedPrefProvider.get());
            LatestSubscriptionActivityInjector.injectSession(latestSubscriptionActivity, providesUtilityProvider.get());
            return latestSubscriptionActivity;
        }

        /**
         * SubscriptionPresenterImpl is shared as a class with the buy, new, final-step and splash
         * subcomponents, but every call here constructs a new one.
         */
        private SubscriptionPresenterImpl getBuySubscriptionPresenter() {
            return new SubscriptionPresenterImpl(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class ToolsDetailsFragmentSubcomponentBuilder
            extends AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent.Builder {
        public ToolsDetailsFragment seedInstance;

        private ToolsDetailsFragmentSubcomponentBuilder() {}

        @Override
        public AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ToolsDetailsFragment.class.getCanonicalName() + " must be set");
            }
            return new ToolsDetailsFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ToolsDetailsFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    public final class ToolsDetailsFragmentSubcomponentImpl implements AppModule_GetToolsDetailScreen.ToolsDetailsFragmentSubcomponent {

        private ToolsDetailsFragmentSubcomponentImpl(ToolsDetailsFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(ToolsDetailsFragment instance) {
            injectToolsDetailsFragment(instance);
        }

        /**
         * ToolsDetailsFragment gets a ToolsDetailsPresenter as injectOptions, then preferences
         * again. ToolDetailsActivity receives the same presenter class, each with its own
         * instance.
         */
        private ToolsDetailsFragment injectToolsDetailsFragment(ToolsDetailsFragment toolsDetailsFragment) {
            BaseFragmentInjector.injectActivityProvider(toolsDetailsFragment,
                    getDispatchingAndroidInjectorOfFragment());
            BaseFragmentInjector.injectPref(toolsDetailsFragment, providesSharedPrefProvider.get());
            ToolDetailsItemInjector.injectOptions(toolsDetailsFragment, getToolsDetailsPresenter());
            ToolDetailsItemInjector.injectPrefs(toolsDetailsFragment, providesSharedPrefProvider.get());
            return toolsDetailsFragment;
        }

        private ToolsDetailsPresenter getToolsDetailsPresenter() {
            return new ToolsDetailsPresenter(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class MediationListingActivitySubcomponentBuilder
            extends AppModule_GetMeditationListingActivity.MediationListingActivitySubcomponent.Builder {
        public MediationListingActivity seedInstance;

        private MediationListingActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetMeditationListingActivity.MediationListingActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MediationListingActivity.class.getCanonicalName()
                        + " must be set");
            }
            return new MediationListingActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MediationListingActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    public final class MediationListingActivitySubcomponentImpl implements AppModule_GetMeditationListingActivity.MediationListingActivitySubcomponent {

        private MediationListingActivitySubcomponentImpl(MediationListingActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(MediationListingActivity instance) {
            injectMediationListingActivity(instance);
        }

        /**
         * Sets the four base activity fields, then presenter, preferences and AppUtility through
         * MediationListingActivityInjector, seven setter calls in all.
         */
        private MediationListingActivity injectMediationListingActivity(
                MediationListingActivity mediationListingActivity) {
            BaseActivityInjector.injectActivityProvider(mediationListingActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(mediationListingActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(mediationListingActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(mediationListingActivity, providesDBHelperProvider.get());
            MediationListingActivityInjector.injectPresenter(mediationListingActivity,
                    getMeditationPresenter());
            MediationListingActivityInjector.injectSharedPref(mediationListingActivity,
                    providesSharedPrefProvider.get());
            MediationListingActivityInjector.injectHelper(mediationListingActivity,
                    providesUtilityProvider.get());
            return mediationListingActivity;
        }

        /**
         * The same presenter class MeditationFragment uses, constructed fresh for this activity.
         */
        private MeditationListingPresenter getMeditationPresenter() {
            return new MeditationListingPresenter(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class TopicInterestActivitySubcomponentBuilder
            extends AppModule_GetTopicInterestActivity.TopicInterestActivitySubcomponent.Builder {
        public TopicInterestActivity seedInstance;

        private TopicInterestActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetTopicInterestActivity.TopicInterestActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(TopicInterestActivity.class.getCanonicalName()
                        + " must be set");
            }
            return new TopicInterestActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TopicInterestActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    public final class TopicInterestActivitySubcomponentImpl implements AppModule_GetTopicInterestActivity.TopicInterestActivitySubcomponent {

        private TopicInterestActivitySubcomponentImpl(TopicInterestActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(TopicInterestActivity instance) {
            injectTopicInterestActivity(instance);
        }

        /**
         * TopicInterestActivity takes the base fields, then an InterestPresenterImpl as
         * injectProvider and the preferences.
         */
        private TopicInterestActivity injectTopicInterestActivity(TopicInterestActivity topicInterestActivity) {
            BaseActivityInjector.injectActivityProvider(topicInterestActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(topicInterestActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(topicInterestActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(topicInterestActivity, providesDBHelperProvider.get());
            TopicInterestActivityMembersInjector.injectProvider(topicInterestActivity,
                    getTopicInterestPresenter());
            TopicInterestActivityMembersInjector.injectPreferences(topicInterestActivity,
                    providesSharedPrefProvider.get());
            return topicInterestActivity;
        }

        /**
         * InterestPresenterImpl comes from app.injection.topic; WelcomeFragment's
         * WelcomePresenterImpl is a different type.
         */
        private InterestPresenterImpl getTopicInterestPresenter() {
            return new InterestPresenterImpl(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class ToolsListingActivitySubcomponentBuilder
            extends AppModule_GetToolsListingActivity.ToolsListingActivitySubcomponent.Builder {
        public ToolsListingActivity seedInstance;

        private ToolsListingActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetToolsListingActivity.ToolsListingActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ToolsListingActivity.class.getCanonicalName()
                        + " must be set");
            }
            return new ToolsListingActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ToolsListingActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    public final class ToolsListingActivitySubcomponentImpl implements AppModule_GetToolsListingActivity.ToolsListingActivitySubcomponent {

        private ToolsListingActivitySubcomponentImpl(ToolsListingActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ToolsListingActivity instance) {
            injectToolsListingActivity(instance);
        }

        /**
         * The tools listing activity takes its own presenter and a second preferences field after
         * the four base fields.
         */
        private ToolsListingActivity injectToolsListingActivity(ToolsListingActivity toolsListingActivity) {
            BaseActivityInjector.injectActivityProvider(toolsListingActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(toolsListingActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(toolsListingActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(toolsListingActivity, providesDBHelperProvider.get());
            ToolsListingActivityInjector.injectPresenter(toolsListingActivity, getToolsListingPresenter());
            ToolsListingActivityInjector.injectSharedPref(toolsListingActivity,
                    providesSharedPrefProvider.get());
            return toolsListingActivity;
        }

        /**
         * Fully qualified because the simple name ToolsPresenterImpl is already imported from
         * app.injection.home.childe for ToolsFragment.
         */
        private app.injection.toolslisting.ToolsPresenterImpl getToolsListingPresenter() {
            return new app.injection.toolslisting.ToolsPresenterImpl(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class CategoryListingActivitySubcomponentBuilder
            extends AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent.Builder {
        public CategoryListingActivity seedInstance;

        private CategoryListingActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CategoryListingActivity.class.getCanonicalName()
                        + " must be set");
            }
            return new CategoryListingActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CategoryListingActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    public final class CategoryListingActivitySubcomponentImpl implements AppModule_GetCategoryListingActivity.CategoryListingActivitySubcomponent {

        private CategoryListingActivitySubcomponentImpl(CategoryListingActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(CategoryListingActivity instance) {
            injectCategoryListingActivity(instance);
        }

        /**
         * CategoryListingActivityMembersInjector.inject receives the presenter, and injectPref
         * repeats the shared preferences.
         */
        private CategoryListingActivity injectCategoryListingActivity(
                CategoryListingActivity categoryListingActivity) {
            BaseActivityInjector.injectActivityProvider(categoryListingActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(categoryListingActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(categoryListingActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(categoryListingActivity, providesDBHelperProvider.get());
            CategoryListingActivityMembersInjector.inject(categoryListingActivity, getCategoriesListingPresenter());
            CategoryListingActivityMembersInjector.injectPref(categoryListingActivity, providesSharedPrefProvider.get());
            return categoryListingActivity;
        }

        /**
         * This CategoryPresenter is the imported one from app.category.
         * CategoryProgramListingActivity uses app.category.details.CategoryPresenter and has to
         * spell that name out.
         */
        private CategoryPresenter getCategoriesListingPresenter() {
            return new CategoryPresenter(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }


    public final class ShareActivitySubcomponentBuilder
            extends AppModule_GetShareActivity.ShareActivitySubcomponent.Builder {
        public ShareActivity seedInstance;

        private ShareActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetShareActivity.ShareActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ShareActivity.class.getCanonicalName() + " must be set");
            }
            return new ShareActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ShareActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    public final class ShareActivitySubcomponentImpl implements AppModule_GetShareActivity.ShareActivitySubcomponent {

        private ShareActivitySubcomponentImpl(ShareActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ShareActivity instance) {
            injectShareActivity(instance);
        }

        /**
         * ShareActivity gets no presenter, only the base fields plus the preferences again through
         * ShareActivityInjector.
         */
        private ShareActivity injectShareActivity(ShareActivity shareActivity) {
            BaseActivityInjector.injectActivityProvider(shareActivity, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(shareActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(shareActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(shareActivity, providesDBHelperProvider.get());
            ShareActivityInjector.injectPrefs(shareActivity, providesSharedPrefProvider.get());
            return shareActivity;
        }
    }


    public final class NewSubscriptionFinalStepActivitySubcomponentBuilder
            extends AppModule_GetNewSubscriptionFinalStepActivity.NewSubscriptionFinalStepActivitySubcomponent.Builder {
        public NewSubscriptionFinalStepActivity seedInstance;

        private NewSubscriptionFinalStepActivitySubcomponentBuilder() {}

        @Override
        public AppModule_GetNewSubscriptionFinalStepActivity.NewSubscriptionFinalStepActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(NewSubscriptionFinalStepActivity.class.getCanonicalName()
                        + " must be set");
            }
            return new NewSubscriptionFinalStepActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NewSubscriptionFinalStepActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    public final class NewSubscriptionFinalStepActivitySubcomponentImpl implements AppModule_GetNewSubscriptionFinalStepActivity.NewSubscriptionFinalStepActivitySubcomponent {

        private NewSubscriptionFinalStepActivitySubcomponentImpl(NewSubscriptionFinalStepActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(NewSubscriptionFinalStepActivity instance) {
            injectNewSubscriptionFinalStepActivity(instance);
        }

        /**
         * Same seven-field layout as LatestSubscriptionActivity: base fields, then subscription
         * presenter, preferences and AppUtility through NewSubscriptionFinalStepActivityInjector.
         */
        private NewSubscriptionFinalStepActivity injectNewSubscriptionFinalStepActivity(
                NewSubscriptionFinalStepActivity newSubscriptionFinalStepActivity) {
            BaseActivityInjector.injectActivityProvider(newSubscriptionFinalStepActivity,
                    getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(newSubscriptionFinalStepActivity,
                    getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(newSubscriptionFinalStepActivity, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(newSubscriptionFinalStepActivity, providesDBHelperProvider.get());
            NewSubscriptionFinalStepActivityInjector.injectData(newSubscriptionFinalStepActivity,
                    getBuySubscriptionPresenter());
            NewSubscriptionFinalStepActivityInjector.injectPrefs(newSubscriptionFinalStepActivity,
                    providesSharedPrefProvider.get());

            NewSubscriptionFinalStepActivityInjector.injectSession(newSubscriptionFinalStepActivity,
                    providesUtilityProvider.get());
            return newSubscriptionFinalStepActivity;
        }

        private SubscriptionPresenterImpl getBuySubscriptionPresenter() {
            return new SubscriptionPresenterImpl(provideApiInterfaceProvider.get(),
                    providesUtilityProvider.get());
        }
    }



    /**
     * Inner subcomponent classes from here reach the outer fields through DaggerAppComponent.this
     * explicitly. This resolves to the same fields as the unqualified access used elsewhere.
     */
    public final class LoginChooseActivitySubcomponentImpl
            implements AppModule_GetLoginChoose.LoginChooseActivitySubcomponent {
        private LoginChooseActivitySubcomponentImpl(LoginChooseActivitySubcomponentBuilder builder) {
        }

        /**
         * LoginPresenter is also the presenter type of LoginActivity; LoginChooseActivity gets its
         * own instance.
         */
        private LoginPresenter getLoginPresenter() {
            return new LoginPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        private LoginChooseActivity injectLoginChooseActivity(LoginChooseActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            // The presenter is passed as injectDelegate, after the four base fields, followed by a
            // second preferences field.
            LoginChooseActivityInjector.injectDelegate(instance, getLoginPresenter());
            LoginChooseActivityInjector.injectSharedPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            return instance;
        }

        @Override
        public void inject(LoginChooseActivity activity) {
            injectLoginChooseActivity(activity);
        }
    }

    public final class LoginChooseActivitySubcomponentBuilder
            extends AppModule_GetLoginChoose.LoginChooseActivitySubcomponent.Builder {
        public LoginChooseActivity seedInstance;

        private LoginChooseActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetLoginChoose.LoginChooseActivitySubcomponent build() {
            // The test is inverted but gives the same outcome: a seeded builder returns the
            // implementation, and an unseeded one falls through to the throw.
            if (this.seedInstance != null) {
                return new LoginChooseActivitySubcomponentImpl(this);
            }
            // The message names the class by its canonical name, for example
            // "co.prirovex.mobile.view.login.LoginChooseActivity must be set".
            throw new IllegalStateException(LoginChooseActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(LoginChooseActivity activity) {
            this.seedInstance = (LoginChooseActivity) Preconditions.checkNotNull(activity);
        }
    }

    public final class FullViewVideoPlayerSubcomponentImpl
            implements AppModule_GetFullVideoPlayer.FullViewVideoPlayerSubcomponent {
        private FullViewVideoPlayerSubcomponentImpl(FullViewVideoPlayerSubcomponentBuilder builder) {
        }

        /**
         * FullViewVideoPlayer gets the base fields and a second preferences field. There is no
         * presenter.
         */
        private FullViewVideoPlayer injectFullViewVideoPlayer(FullViewVideoPlayer instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            FullViewVideoPlayerInjector.injectSharedPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            return instance;
        }

        @Override
        public void inject(FullViewVideoPlayer player) {
            injectFullViewVideoPlayer(player);
        }
    }

    public final class FullViewVideoPlayerSubcomponentBuilder
            extends AppModule_GetFullVideoPlayer.FullViewVideoPlayerSubcomponent.Builder {
        public FullViewVideoPlayer seedInstance;

        private FullViewVideoPlayerSubcomponentBuilder() {
        }

        @Override
        public AppModule_GetFullVideoPlayer.FullViewVideoPlayerSubcomponent build() {
            if (this.seedInstance != null) {
                return new FullViewVideoPlayerSubcomponentImpl(this);
            }
            throw new IllegalStateException(FullViewVideoPlayer.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(FullViewVideoPlayer player) {
            this.seedInstance = (FullViewVideoPlayer) Preconditions.checkNotNull(player);
        }
    }

    public final class UserFeedBackActivitySubcomponentImpl
            implements AppModule_GetUserFeedBackActivity.UserFeedBackActivitySubcomponent {
        private UserFeedBackActivitySubcomponentImpl(UserFeedBackActivitySubcomponentBuilder builder) {
        }

        /**
         * FeedBackPresenter serves the activity. The community hub fragment UserFeedbackFragment
         * uses FeedbackCountPresenter instead.
         */
        private FeedBackPresenter getUserFeedBackPresenter() {
            return new FeedBackPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        private UserFeedBackActivity injectUserFeedBackActivity(UserFeedBackActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            // The presenter and AppUtility are the only extras, and this activity gets no second
            // preferences field.
            UserFeedBackActivityInjector.injectPresenter(instance, getUserFeedBackPresenter());
            UserFeedBackActivityInjector.injectHelper(instance, DaggerAppComponent.this.providesUtilityProvider.get());
            return instance;
        }

        @Override
        public void inject(UserFeedBackActivity activity) {
            injectUserFeedBackActivity(activity);
        }
    }

    public final class UserFeedBackActivitySubcomponentBuilder
            extends AppModule_GetUserFeedBackActivity.UserFeedBackActivitySubcomponent.Builder {
        public UserFeedBackActivity seedInstance;

        private UserFeedBackActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetUserFeedBackActivity.UserFeedBackActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new UserFeedBackActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(UserFeedBackActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(UserFeedBackActivity activity) {
            this.seedInstance = (UserFeedBackActivity) Preconditions.checkNotNull(activity);
        }
    }

    public final class DownloadActivitySubcomponentImpl
            implements AppModule_GetDownloadActivity.DownloadActivitySubcomponent {
        private DownloadActivitySubcomponentImpl(DownloadActivitySubcomponentBuilder builder) {
        }

        /**
         * DownloadActivity creates no presenter. Besides the base fields it receives the
         * preferences again and AppUtility as session.
         */
        private DownloadActivity injectDownloadActivity(DownloadActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            DownloadActivityInjector.injectPrefs(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            DownloadActivityInjector.injectSession(instance, DaggerAppComponent.this.providesUtilityProvider.get());
            return instance;
        }

        @Override
        public void inject(DownloadActivity activity) {
            injectDownloadActivity(activity);
        }
    }

    public final class DownloadActivitySubcomponentBuilder
            extends AppModule_GetDownloadActivity.DownloadActivitySubcomponent.Builder {
        public DownloadActivity seedInstance;

        private DownloadActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetDownloadActivity.DownloadActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new DownloadActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(DownloadActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(DownloadActivity activity) {
            this.seedInstance = (DownloadActivity) Preconditions.checkNotNull(activity);
        }
    }

    public final class CommunitySearchActivitySubcomponentImpl
            implements AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent {
        private CommunitySearchActivitySubcomponentImpl(CommunitySearchActivitySubcomponentBuilder builder) {
        }

        /**
         * Creates a new CommunitySearchPresenter per injection.
         */
        private CommunitySearchPresenter getCommunitySearchPresenter() {
            return new CommunitySearchPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        private CommunitySearchActivity injectCommunitySearchActivity(CommunitySearchActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            // The presenter reaches the activity through injectItems; no extra preferences.
            CommunitySearchActivityInjector.injectItems(instance, getCommunitySearchPresenter());
            return instance;
        }

        @Override
        public void inject(CommunitySearchActivity activity) {
            injectCommunitySearchActivity(activity);
        }
    }

    public final class CommunitySearchActivitySubcomponentBuilder
            extends AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent.Builder {
        public CommunitySearchActivity seedInstance;

        private CommunitySearchActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new CommunitySearchActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(CommunitySearchActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(CommunitySearchActivity activity) {
            this.seedInstance = (CommunitySearchActivity) Preconditions.checkNotNull(activity);
        }
    }

    public final class CommunityToolsActivitySubcomponentImpl
            implements AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent {
        private CommunityToolsActivitySubcomponentImpl(CommunityToolsActivitySubcomponentBuilder builder) {
        }

        /**
         * ToolsPresenter from app.community.tools.inject is a third tools presenter type, distinct
         * from both ToolsPresenterImpl classes.
         */
        private ToolsPresenter getCommunityToolsPresenter() {
            return new ToolsPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        private CommunityToolsActivity injectCommunityToolsActivity(CommunityToolsActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            // The community tools activity takes only the presenter, as injectData, beyond the
            // base fields.
            CommunityToolsActivityInjector.injectData(instance, getCommunityToolsPresenter());
            return instance;
        }

        @Override
        public void inject(CommunityToolsActivity activity) {
            injectCommunityToolsActivity(activity);
        }
    }

    public final class CommunityToolsActivitySubcomponentBuilder
            extends AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent.Builder {
        public CommunityToolsActivity seedInstance;

        private CommunityToolsActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new CommunityToolsActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(CommunityToolsActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(CommunityToolsActivity activity) {
            this.seedInstance = (CommunityToolsActivity) Preconditions.checkNotNull(activity);
        }
    }

    public final class CommunityMeditationsActivitySubcomponentImpl
            implements AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent {
        private CommunityMeditationsActivitySubcomponentImpl(CommunityMeditationsActivitySubcomponentBuilder builder) {
        }

        /**
         * Creates a new MeditationListPresenterImpl for the community meditations list.
         */
        private MeditationListPresenterImpl getCommunityMeditationPresenter() {
            return new MeditationListPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        private CommunityMeditationsActivity injectCommunityMeditationsActivity(CommunityMeditationsActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            // The presenter goes in as injectEntry, the same helper name the community programs
            // activity uses.
            CommunityMeditationsActivityInjector.injectEntry(instance, getCommunityMeditationPresenter());
            return instance;
        }

        @Override
        public void inject(CommunityMeditationsActivity activity) {
            injectCommunityMeditationsActivity(activity);
        }
    }

    public final class CommunityMeditationsActivitySubcomponentBuilder
            extends AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent.Builder {
        public CommunityMeditationsActivity seedInstance;

        private CommunityMeditationsActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new CommunityMeditationsActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(CommunityMeditationsActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(CommunityMeditationsActivity activity) {
            this.seedInstance = (CommunityMeditationsActivity) Preconditions.checkNotNull(activity);
        }
    }

    public final class CommunityActivitySubcomponentImpl
            implements AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent {
        private CommunityActivitySubcomponentImpl(CommunityActivitySubcomponentBuilder builder) {
        }

        /**
         * CommunityActivity receives only the four base activity fields.
         */
        private CommunityActivity injectCommunityActivity(CommunityActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            return instance;
        }

        @Override
        public void inject(CommunityActivity activity) {
            injectCommunityActivity(activity);
        }
    }

    public final class CommunityActivitySubcomponentBuilder
            extends AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent.Builder {
        public CommunityActivity seedInstance;

        private CommunityActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new CommunityActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(CommunityActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(CommunityActivity activity) {
            this.seedInstance = (CommunityActivity) Preconditions.checkNotNull(activity);
        }
    }

    public final class CommunityProgramsActivitySubcomponentImpl
            implements AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent {
        private CommunityProgramsActivitySubcomponentImpl(CommunityProgramsActivitySubcomponentBuilder builder) {
        }

        /**
         * Creates a ProgramListPresenterImpl for the community programs list.
         */
        private ProgramListPresenterImpl getCommunityProgramPresenter() {
            return new ProgramListPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
        }

        private CommunityProgramsActivity injectCommunityProgramsActivity(CommunityProgramsActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
            // Only one extra field, the presenter, set after the base fields.
            CommunityProgramsActivityInjector.injectEntry(instance, getCommunityProgramPresenter());
            return instance;
        }

        @Override
        public void inject(CommunityProgramsActivity activity) {
            injectCommunityProgramsActivity(activity);
        }
    }

    public final class CommunityProgramsActivitySubcomponentBuilder
            extends AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent.Builder {
        public CommunityProgramsActivity seedInstance;

        private CommunityProgramsActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent build() {
            if (this.seedInstance != null) {
                return new CommunityProgramsActivitySubcomponentImpl(this);
            }
            throw new IllegalStateException(CommunityProgramsActivity.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(CommunityProgramsActivity activity) {
            this.seedInstance = (CommunityProgramsActivity) Preconditions.checkNotNull(activity);
        }
    }


    public final class HowToUseSOSActivitySubcomponentImpl implements AppModule_GetHowToUseSOSActivityScreen.HowToUseSOSActivitySubcomponent {
        private HowToUseSOSActivitySubcomponentImpl(HowToUseSOSActivitySubcomponentBuilder builder) {
        }

        /**
         * Creates a new HowToUseSOSPresenterImpl for each injection.
         */
        private HowToUseSOSPresenterImpl getHowToUseSOSPresenter() {
            return new HowToUseSOSPresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        /**
         * The presenter is set before the second preferences field through
         * HowToUseSOSActivityInjector.
         */
        private HowToUseSOSActivity injectHowToUseSOSActivity(HowToUseSOSActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            HowToUseSOSActivityInjector.injectPresenter(instance, getHowToUseSOSPresenter());
            HowToUseSOSActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }

        @Override
        public void inject(HowToUseSOSActivity howToUseSOSActivity) {
            injectHowToUseSOSActivity(howToUseSOSActivity);
        }
    }

    public final class HowToUseSOSActivitySubcomponentBuilder extends AppModule_GetHowToUseSOSActivityScreen.HowToUseSOSActivitySubcomponent.Builder {
        public HowToUseSOSActivity seedInstance;

        private HowToUseSOSActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetHowToUseSOSActivityScreen.HowToUseSOSActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(HowToUseSOSActivity.class.getCanonicalName() + " must be set");
            }
            return new HowToUseSOSActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HowToUseSOSActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    public final class NotificationListActivitySubcomponentImpl implements AppModule_GetNotificationListActivityScreen.NotificationListActivitySubcomponent {
        private NotificationListActivitySubcomponentImpl(NotificationListActivitySubcomponentBuilder builder) {
        }

        /**
         * NotificationListPresenter serves this list screen. NotificationActivity uses a separate
         * NotificationPresenter.
         */
        private NotificationListPresenter getNotificationListPresenter() {
            return new NotificationListPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        /**
         * The preferences go in through NotificationListInjector.inject before the presenter is
         * passed as injectList.
         */
        private NotificationListActivity injectNotificationListActivity(NotificationListActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            NotificationListInjector.inject(instance, providesSharedPrefProvider.get());
            NotificationListInjector.injectList(instance, getNotificationListPresenter());
            return instance;
        }

        @Override
        public void inject(NotificationListActivity notificationListActivity) {
            injectNotificationListActivity(notificationListActivity);
        }
    }

    public final class NotificationListActivitySubcomponentBuilder extends AppModule_GetNotificationListActivityScreen.NotificationListActivitySubcomponent.Builder {
        public NotificationListActivity seedInstance;

        private NotificationListActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetNotificationListActivityScreen.NotificationListActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(NotificationListActivity.class.getCanonicalName() + " must be set");
            }
            return new NotificationListActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NotificationListActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    public final class IntroActivitySubcomponentImpl implements AppModule_GetIntroActivityScreen.IntroActivitySubcomponent {
        private IntroActivitySubcomponentImpl(IntroActivitySubcomponentBuilder builder) {
        }

        /**
         * Fully qualified because app.home.view.HomePresenterImpl, used by HomeFragment, is
         * already imported under the same simple name.
         */
        private app.injection.intro.HomePresenterImpl getIntroPresenter() {
            return new app.injection.intro.HomePresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        private IntroActivity injectIntroActivity(IntroActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            // IntroActivityMembersInjector takes the presenter as injectProvider, then the
            // preferences.
            IntroActivityMembersInjector.injectProvider(instance, getIntroPresenter());
            IntroActivityMembersInjector.injectPreferences(instance, providesSharedPrefProvider.get());
            return instance;
        }

        @Override
        public void inject(IntroActivity introActivity) {
            injectIntroActivity(introActivity);
        }
    }

    public final class IntroActivitySubcomponentBuilder extends AppModule_GetIntroActivityScreen.IntroActivitySubcomponent.Builder {
        public IntroActivity seedInstance;

        private IntroActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetIntroActivityScreen.IntroActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(IntroActivity.class.getCanonicalName() + " must be set");
            }
            return new IntroActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(IntroActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    public final class UpdatePhoneNumberActivitySubcomponentImpl implements AppModule_GetUpdatePhoneNumberActivityScreen.UpdatePhoneNumberActivitySubcomponent {
        private UpdatePhoneNumberActivitySubcomponentImpl(UpdatePhoneNumberActivitySubcomponentBuilder builder) {
        }

        /**
         * The phone number screen uses ProfilePresenterImpl from app.injection.updatephone. That
         * is not the ProfilePresenter of ProfileFragment or of UpdateProfileActivity.
         */
        private ProfilePresenterImpl getUpdatePhoneNumberPresenter() {
            return new ProfilePresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        private UpdatePhoneNumberActivity injectUpdatePhoneNumberActivity(UpdatePhoneNumberActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            // Only the presenter is added; this activity takes no second preferences field.
            UpdatePhoneNumberActivityInjector.injectPresenter(instance, getUpdatePhoneNumberPresenter());
            return instance;
        }

        @Override
        public void inject(UpdatePhoneNumberActivity updatePhoneNumberActivity) {
            injectUpdatePhoneNumberActivity(updatePhoneNumberActivity);
        }
    }

    public final class UpdatePhoneNumberActivitySubcomponentBuilder extends AppModule_GetUpdatePhoneNumberActivityScreen.UpdatePhoneNumberActivitySubcomponent.Builder {
        public UpdatePhoneNumberActivity seedInstance;

        private UpdatePhoneNumberActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetUpdatePhoneNumberActivityScreen.UpdatePhoneNumberActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(UpdatePhoneNumberActivity.class.getCanonicalName() + " must be set");
            }
            return new UpdatePhoneNumberActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(UpdatePhoneNumberActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    public final class CountryCodeSelectionActivitySubcomponentImpl implements AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent {
        private CountryCodeSelectionActivitySubcomponentImpl(CountryCodeSelectionActivitySubcomponentBuilder builder) {
        }

        /**
         * Creates a new CountryCodePresenterImpl per injection.
         */
        private CountryCodePresenterImpl getCountryCodeSelectionPresenter() {
            return new CountryCodePresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        private CountryCodeSelectionActivity injectCountryCodeSelectionActivity(CountryCodeSelectionActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            // The presenter is passed as injectData and is the only extra field.
            CountryCodeSelectionActivityInjector.injectData(instance, getCountryCodeSelectionPresenter());
            return instance;
        }

        @Override
        public void inject(CountryCodeSelectionActivity countryCodeSelectionActivity) {
            injectCountryCodeSelectionActivity(countryCodeSelectionActivity);
        }
    }

    public final class CountryCodeSelectionActivitySubcomponentBuilder extends AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent.Builder {
        public CountryCodeSelectionActivity seedInstance;

        private CountryCodeSelectionActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CountryCodeSelectionActivity.class.getCanonicalName() + " must be set");
            }
            return new CountryCodeSelectionActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CountryCodeSelectionActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    public final class ManageSubscriptionsActivitySubcomponentImpl implements AppModule_GetManageSubscriptionsScreen.ManageSubscriptionsActivitySubcomponent {
        private ManageSubscriptionsActivitySubcomponentImpl(ManageSubscriptionsActivitySubcomponentBuilder builder) {
        }

        /**
         * SubscriptionPresenter from app.subscription is a different type from
         * SubscriptionPresenterImpl in app.subscription2, which the purchase screens use.
         */
        private SubscriptionPresenter getManageSubscriptionPresenter() {
            return new SubscriptionPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        private ManageSubscriptionsActivity injectManageSubscriptionsActivity(ManageSubscriptionsActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            // ManageSubscriptionsInjector.inject takes the presenter, the only field set beyond
            // the base ones.
            ManageSubscriptionsInjector.inject(instance, getManageSubscriptionPresenter());
            return instance;
        }

        @Override
        public void inject(ManageSubscriptionsActivity manageSubscriptionsActivity) {
            injectManageSubscriptionsActivity(manageSubscriptionsActivity);
        }
    }

    public final class ManageSubscriptionsActivitySubcomponentBuilder extends AppModule_GetManageSubscriptionsScreen.ManageSubscriptionsActivitySubcomponent.Builder {
        public ManageSubscriptionsActivity seedInstance;

        private ManageSubscriptionsActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetManageSubscriptionsScreen.ManageSubscriptionsActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ManageSubscriptionsActivity.class.getCanonicalName() + " must be set");
            }
            return new ManageSubscriptionsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ManageSubscriptionsActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    public final class MoreActivitySubcomponentImpl implements AppModule_GetMoreScreen.MoreActivitySubcomponent {
        private MoreActivitySubcomponentImpl(MoreActivitySubcomponentBuilder builder) {
        }

        /**
         * MoreActivity is given a LogoutPresenterImpl; each injection creates a new one.
         */
        private LogoutPresenterImpl getMorePresenter() {
            return new LogoutPresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        private MoreActivity injectMoreActivity(MoreActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            // The preferences go in before the presenter, so the presenter is the last field set.
            MoreActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            MoreActivityInjector.injectPresenter(instance, getMorePresenter());
            return instance;
        }

        @Override
        public void inject(MoreActivity moreActivity) {
            injectMoreActivity(moreActivity);
        }
    }

    public final class MoreActivitySubcomponentBuilder extends AppModule_GetMoreScreen.MoreActivitySubcomponent.Builder {
        public MoreActivity seedInstance;

        private MoreActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetMoreScreen.MoreActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MoreActivity.class.getCanonicalName() + " must be set");
            }
            return new MoreActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MoreActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    public final class NewJournalActivitySubcomponentImpl implements AppModule_GetNewJournal.NewJournalActivitySubcomponent {
        private NewJournalActivitySubcomponentImpl(NewJournalActivitySubcomponentBuilder builder) {
        }

        /**
         * Creates a CreateJournalPresenter for the new journal screen.
         */
        private CreateJournalPresenter getNewJournalPresenter() {
            return new CreateJournalPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        private NewJournalActivity injectNewJournalActivity(NewJournalActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            // The presenter is set first, then a second preferences field.
            NewJournalActivityInjector.injectPresenter(instance, getNewJournalPresenter());
            NewJournalActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }

        @Override
        public void inject(NewJournalActivity newJournalActivity) {
            injectNewJournalActivity(newJournalActivity);
        }
    }

    public final class NewJournalActivitySubcomponentBuilder extends AppModule_GetNewJournal.NewJournalActivitySubcomponent.Builder {
        public NewJournalActivity seedInstance;

        private NewJournalActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GetNewJournal.NewJournalActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(NewJournalActivity.class.getCanonicalName() + " must be set");
            }
            return new NewJournalActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NewJournalActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

    public final class ChooseJournalActivitySubcomponentImpl implements AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent {
        private ChooseJournalActivitySubcomponentImpl(ChooseJournalActivitySubcomponentBuilder builder) {
        }

        /**
         * Creates a ChooseJournalPresenter per injection of ChooseJournalActivity.
         */
        private ChooseJournalPresenter getChooseJournalPresenter() {
            return new ChooseJournalPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
        }

        private ChooseJournalActivity injectChooseJournalActivity(ChooseJournalActivity instance) {
            BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
            BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
            BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
            BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
            // The same field order as the new journal screen: presenter, then preferences.
            ChooseJournalActivityInjector.injectPresenter(instance, getChooseJournalPresenter());
            ChooseJournalActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
            return instance;
        }

        @Override
        public void inject(ChooseJournalActivity chooseJournalActivity) {
            injectChooseJournalActivity(chooseJournalActivity);
        }
    }


  public final class OfflinePlayerActivitySubcomponentImpl implements AppModule_GetOfflinePlayer.OfflinePlayerActivitySubcomponent {
    private OfflinePlayerActivitySubcomponentImpl(OfflinePlayerActivitySubcomponentBuilder builder) {

    }

    /**
     * ProgramPresenterImpl is also the presenter type of PlayerMainActivity; each player screen
     * gets its own instance.
     */
    private ProgramPresenterImpl getPlayerMainPresenter() {
      return new ProgramPresenterImpl((ApiInterface) provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
    }

    /**
     * The offline player receives the preferences and the DBHelper twice each, once through the
     * base helper and once through OfflinePlayerInjector. Both pairs refer to single cached
     * objects.
     */
    private OfflinePlayerActivity injectOfflinePlayerActivity(OfflinePlayerActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      OfflinePlayerInjector.injectPref(instance, providesSharedPrefProvider.get());
      OfflinePlayerInjector.inject(instance, getPlayerMainPresenter());
      OfflinePlayerInjector.injectDb(instance, providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(OfflinePlayerActivity instance) {
      injectOfflinePlayerActivity(instance);
    }
  }

  public final class OfflinePlayerActivitySubcomponentBuilder extends AppModule_GetOfflinePlayer.OfflinePlayerActivitySubcomponent.Builder {
    public OfflinePlayerActivity seedInstance;

    private OfflinePlayerActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetOfflinePlayer.OfflinePlayerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OfflinePlayerActivity.class.getCanonicalName() + " must be set");
      }
      return new OfflinePlayerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OfflinePlayerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class FavoriteActivitySubcomponentImpl implements AppModule_GetFavoriteActivity.FavoriteActivitySubcomponent {
    private FavoriteActivitySubcomponentImpl(FavoriteActivitySubcomponentBuilder builder) {

    }

    /**
     * FavoriteActivity has no presenter. Its only extra is the DBHelper again, as injectDatabase,
     * so both database fields share one object.
     */
    private FavoriteActivity injectFavoriteActivity(FavoriteActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      FavoriteActivityInjector.injectDatabase(instance, providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(FavoriteActivity instance) {
      injectFavoriteActivity(instance);
    }
  }

  public final class FavoriteActivitySubcomponentBuilder extends AppModule_GetFavoriteActivity.FavoriteActivitySubcomponent.Builder {
    public FavoriteActivity seedInstance;

    private FavoriteActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetFavoriteActivity.FavoriteActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FavoriteActivity.class.getCanonicalName() + " must be set");
      }
      return new FavoriteActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FavoriteActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class MeditationDetailsActivitySubcomponentImpl implements AppModule_GetMeditationDetails.MeditationDetailsActivitySubcomponent {
    private MeditationDetailsActivitySubcomponentImpl(MeditationDetailsActivitySubcomponentBuilder builder) {

    }

    /**
     * Creates a MeditationPresenter from app.injection.home.meditationdetails for the details
     * screen.
     */
    private MeditationPresenter getMeditationDetailsPresenter() {
      return new MeditationPresenter((ApiInterface) provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
    }

    private MeditationDetailsActivity injectMeditationDetailsActivity(MeditationDetailsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // The presenter, then the preferences again, follow the four base fields.
      MeditationDetailsActivityInjector.injectPresenter(instance, getMeditationDetailsPresenter());
      MeditationDetailsActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
      return instance;
    }

    @Override
    public void inject(MeditationDetailsActivity instance) {
      injectMeditationDetailsActivity(instance);
    }
  }

  public final class MeditationDetailsActivitySubcomponentBuilder extends AppModule_GetMeditationDetails.MeditationDetailsActivitySubcomponent.Builder {
    public MeditationDetailsActivity seedInstance;

    private MeditationDetailsActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetMeditationDetails.MeditationDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MeditationDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new MeditationDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MeditationDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class NewSubscriptionActivitySubcomponentImpl implements AppModule_GetMyNewSubscriptionActivity.NewSubscriptionActivitySubcomponent {
    private NewSubscriptionActivitySubcomponentImpl(NewSubscriptionActivitySubcomponentBuilder builder) {

    }

    /**
     * A new SubscriptionPresenterImpl per NewSubscriptionActivity injection.
     */
    private SubscriptionPresenterImpl getBuySubscriptionPresenter() {
      return new SubscriptionPresenterImpl((ApiInterface) provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
    }

    private NewSubscriptionActivity injectNewSubscriptionActivity(NewSubscriptionActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // The activity takes the presenter as data, then the preferences and AppUtility as session,
      // the same layout as the other subscription screens.
      NewSubscriptionActivityInjector.injectData(instance, getBuySubscriptionPresenter());
      NewSubscriptionActivityInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      NewSubscriptionActivityInjector.injectSession(instance, providesUtilityProvider.get());
      return instance;
    }

    @Override
    public void inject(NewSubscriptionActivity instance) {
      injectNewSubscriptionActivity(instance);
    }
  }

  public final class NewSubscriptionActivitySubcomponentBuilder extends AppModule_GetMyNewSubscriptionActivity.NewSubscriptionActivitySubcomponent.Builder {
    public NewSubscriptionActivity seedInstance;

    private NewSubscriptionActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetMyNewSubscriptionActivity.NewSubscriptionActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NewSubscriptionActivity.class.getCanonicalName() + " must be set");
      }
      return new NewSubscriptionActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewSubscriptionActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class MyJournalActivitySubcomponentImpl implements AppModule_GetMyJournal.MyJournalActivitySubcomponent {
    private MyJournalActivitySubcomponentImpl(MyJournalActivitySubcomponentBuilder builder) {

    }

    /**
     * Creates a JournalPresenterImpl for MyJournalActivity.
     */
    private JournalPresenterImpl getMyJournalPresenter() {
      return new JournalPresenterImpl((ApiInterface) provideApiInterfaceProvider.get(), (AppUtility) providesUtilityProvider.get());
    }

    private MyJournalActivity injectMyJournalActivity(MyJournalActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // The presenter comes first, then the second preferences field.
      MyJournalActivityInjector.injectPresenter(instance, getMyJournalPresenter());
      MyJournalActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
      return instance;
    }

    @Override
    public void inject(MyJournalActivity instance) {
      injectMyJournalActivity(instance);
    }
  }

  public final class MyJournalActivitySubcomponentBuilder extends AppModule_GetMyJournal.MyJournalActivitySubcomponent.Builder {
    public MyJournalActivity seedInstance;

    private MyJournalActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetMyJournal.MyJournalActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyJournalActivity.class.getCanonicalName() + " must be set");
      }
      return new MyJournalActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyJournalActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class ChooseJournalActivitySubcomponentBuilder extends AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent.Builder {
    public ChooseJournalActivity seedInstance;

    private ChooseJournalActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChooseJournalActivity.class.getCanonicalName() + " must be set");
      }
      return new ChooseJournalActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChooseJournalActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class OnBoardingCollectionsActivitySubcomponentImpl implements AppModule_GetOnBoardingCollections.OnBoardingCollectionsActivitySubcomponent {
    private OnBoardingCollectionsActivitySubcomponentImpl(OnBoardingCollectionsActivitySubcomponentBuilder builder) {

    }

    /**
     * OnBoardingCollectionsActivity receives only the four base activity fields.
     */
    private OnBoardingCollectionsActivity injectOnBoardingCollectionsActivity(OnBoardingCollectionsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(OnBoardingCollectionsActivity instance) {
      injectOnBoardingCollectionsActivity(instance);
    }
  }

  public final class OnBoardingCollectionsActivitySubcomponentBuilder extends AppModule_GetOnBoardingCollections.OnBoardingCollectionsActivitySubcomponent.Builder {
    public OnBoardingCollectionsActivity seedInstance;

    private OnBoardingCollectionsActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetOnBoardingCollections.OnBoardingCollectionsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OnBoardingCollectionsActivity.class.getCanonicalName() + " must be set");
      }
      return new OnBoardingCollectionsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnBoardingCollectionsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class OnBoardingQuestionsActivitySubcomponentImpl implements AppModule_GetOnBoardingQuestion.OnBoardingQuestionsActivitySubcomponent {
    private OnBoardingQuestionsActivitySubcomponentImpl(OnBoardingQuestionsActivitySubcomponentBuilder builder) {

    }

    /**
     * OnBoardingQuestionsActivity, like the collections screen, receives only the base fields.
     */
    private OnBoardingQuestionsActivity injectOnBoardingQuestionsActivity(OnBoardingQuestionsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(OnBoardingQuestionsActivity instance) {
      injectOnBoardingQuestionsActivity(instance);
    }
  }

  public final class OnBoardingQuestionsActivitySubcomponentBuilder extends AppModule_GetOnBoardingQuestion.OnBoardingQuestionsActivitySubcomponent.Builder {
    public OnBoardingQuestionsActivity seedInstance;

    private OnBoardingQuestionsActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetOnBoardingQuestion.OnBoardingQuestionsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OnBoardingQuestionsActivity.class.getCanonicalName() + " must be set");
      }
      return new OnBoardingQuestionsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnBoardingQuestionsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class ChannelsActivitySubcomponentImpl implements AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent {
    private ChannelsActivitySubcomponentImpl(ChannelsActivitySubcomponentBuilder builder) {

    }

    /**
     * ChannelsActivity gets only the base fields; the fragment app.ui.home.HomeFragment has its
     * own subcomponent.
     */
    private ChannelsActivity injectChannelsActivity(ChannelsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(ChannelsActivity instance) {
      injectChannelsActivity(instance);
    }
  }

  public final class ChannelsActivitySubcomponentBuilder extends AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent.Builder {
    public ChannelsActivity seedInstance;

    private ChannelsActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetTestChannelActivity.ChannelsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChannelsActivity.class.getCanonicalName() + " must be set");
      }
      return new ChannelsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChannelsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class ChatActivitySubcomponentImpl implements AppModule_GetTestActivity.ChatActivitySubcomponent {
    private ChatActivitySubcomponentImpl(ChatActivitySubcomponentBuilder builder) {

    }

    /**
     * ChatActivity adds a second preferences field through ChatPrefInjector and creates no
     * presenter.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      ChatPrefInjector.inject(instance, providesSharedPrefProvider.get());
      return instance;
    }

    @Override
    public void inject(ChatActivity instance) {
      injectChatActivity(instance);
    }
  }

  public final class ChatActivitySubcomponentBuilder extends AppModule_GetTestActivity.ChatActivitySubcomponent.Builder {
    public ChatActivity seedInstance;

    private ChatActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetTestActivity.ChatActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChatActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  public final class ResetPasswordFinalStepActivitySubcomponentBuilder
      extends AppModule_GetResetPasswordFinalStep.ResetPasswordFinalStepActivitySubcomponent.Builder {
    public ResetPasswordFinalStepActivity seedInstance;

    private ResetPasswordFinalStepActivitySubcomponentBuilder() {}

    @Override
    public void seedInstance(ResetPasswordFinalStepActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppModule_GetResetPasswordFinalStep.ResetPasswordFinalStepActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ResetPasswordFinalStepActivity.class.getCanonicalName() + " must be set");
      }
      return new ResetPasswordFinalStepActivitySubcomponentImpl(this);
    }
  }

  public final class ResetPasswordFinalStepActivitySubcomponentImpl
      implements AppModule_GetResetPasswordFinalStep.ResetPasswordFinalStepActivitySubcomponent {
    private ResetPasswordFinalStepActivitySubcomponentImpl(
        ResetPasswordFinalStepActivitySubcomponentBuilder builder) {}

    /**
     * ResetPasswordPresenterImpl from app.auth.resetpassword serves the final step.
     * ResetPasswordActivity uses PasswordPresenterImpl from app.injection.resetpassword.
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
     * The final step adds only the presenter, as injectData, after the base fields.
     */
    private ResetPasswordFinalStepActivity injectResetPasswordFinalStepActivity(
        ResetPasswordFinalStepActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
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
     * ToolsDetailsPresenter is shared as a class with ToolsDetailsFragment; this activity gets its
     * own instance.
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
     * The presenter is set as injectOptions before the second preferences field, matching the
     * fragment's order.
     */
    private ToolDetailsActivity injectToolDetailsActivity(ToolDetailsActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      ToolDetailsActivityInjector.injectOptions(instance, getToolsDetailsPresenter());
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
     * DeepLinkingActivity gets no presenter, only the base fields plus the preferences again
     * through DeepLinkingActivityInjector.
     */
    private DeepLinkingActivity injectDeepLinkingActivity(DeepLinkingActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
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
     * Creates a SurveyPresenterImpl for the start survey screen.
     */
    private SurveyPresenterImpl getStartSurveyPresenter() {
      return new SurveyPresenterImpl(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(StartSurveyActivity instance) {
      injectStartSurveyActivity(instance);
    }

    /**
     * The presenter, as injectData, is the only extra field.
     */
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
     * Creates a RatingPresenter for RatingActivity. ElteVikActivity has its own
     * ElteVikPresenterImpl.
     */
    private RatingPresenter getRatingPresenter() {
      return new RatingPresenter(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(RatingActivity instance) {
      injectRatingActivity(instance);
    }

    /**
     * RatingInjector.inject hands over the presenter after the base fields; no second preferences
     * field.
     */
    private RatingActivity injectRatingActivity(RatingActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      RatingInjector.inject(instance, getRatingPresenter());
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
     * InAppBrowserActivity receives only the four base activity fields.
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
     * IntroVideoActivity adds only a second preferences field.
     */
    private IntroVideoActivity injectIntroVideoActivity(IntroVideoActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      IntroVideoActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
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
     * QuickStartPresenter2 is the presenter type for both quick start activities; each injection
     * builds a new one.
     */
    private QuickStartPresenter2 getQuickStartPresenter() {
      return new QuickStartPresenter2(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(QuickStartNewActivity instance) {
      injectQuickStartNewActivity(instance);
    }

    private QuickStartNewActivity injectQuickStartNewActivity(QuickStartNewActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // QuickStartNewInjector sets the presenter and then the preferences. The older screen uses
      // QuickStartInjector with the same order.
      QuickStartNewInjector.inject(instance, getQuickStartPresenter());
      QuickStartNewInjector.injectPref(instance, providesSharedPrefProvider.get());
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
     * Same presenter class as the new quick start screen, constructed separately for
     * QuickStartActivity.
     */
    private QuickStartPresenter2 getQuickStartPresenter() {
      return new QuickStartPresenter2(
          provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(QuickStartActivity instance) {
      injectQuickStartActivity(instance);
    }

    private QuickStartActivity injectQuickStartActivity(QuickStartActivity instance) {
      BaseActivityInjector.injectActivityProvider(
          instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // QuickStartInjector is a different helper from QuickStartNewInjector even though both
      // activities get the same presenter type.
      QuickStartInjector.inject(instance, getQuickStartPresenter());
      QuickStartInjector.injectPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }


  /**
   * Builders from here to the implementation classes follow the standard pattern: checkNotNull in
   * seedInstance, and an IllegalStateException naming the class in build when unseeded.
   */
  public final class BadgesListActivitySubcomponentBuilder extends AppModule_GetBadgesListScreen.BadgesListActivitySubcomponent.Builder {
    public BadgesListActivity seedInstance;

    private BadgesListActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetBadgesListScreen.BadgesListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BadgesListActivity.class.getCanonicalName() + " must be set");
      }
      return new BadgesListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BadgesListActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class ChangeEmailActivitySubcomponentBuilder extends AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent.Builder {
    public ChangeEmailActivity seedInstance;

    private ChangeEmailActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChangeEmailActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangeEmailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangeEmailActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class ContactUsActivitySubcomponentBuilder extends AppModule_GetContactUsScreen.ContactUsActivitySubcomponent.Builder {
    public ContactUsActivity seedInstance;

    private ContactUsActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetContactUsScreen.ContactUsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ContactUsActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactUsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ContactUsActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class ElteVikActivitySubcomponentBuilder extends AppModule_GetRatingActivityScreen.ElteVikActivitySubcomponent.Builder {
    public ElteVikActivity seedInstance;

    private ElteVikActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetRatingActivityScreen.ElteVikActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ElteVikActivity.class.getCanonicalName() + " must be set");
      }
      return new ElteVikActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ElteVikActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class InviteFriendListActivitySubcomponentBuilder extends AppModule_GetInviteFriendListScreen.InviteFriendListActivitySubcomponent.Builder {
    public InviteFriendListActivity seedInstance;

    private InviteFriendListActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetInviteFriendListScreen.InviteFriendListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InviteFriendListActivity.class.getCanonicalName() + " must be set");
      }
      return new InviteFriendListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InviteFriendListActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class NotificationActivitySubcomponentBuilder extends AppModule_GetNotificationActivityScreen.NotificationActivitySubcomponent.Builder {
    public NotificationActivity seedInstance;

    private NotificationActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetNotificationActivityScreen.NotificationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationActivity.class.getCanonicalName() + " must be set");
      }
      return new NotificationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class PlayerMainActivitySubcomponentBuilder extends AppModule_GetPlayerScreen.PlayerMainActivitySubcomponent.Builder {
    public PlayerMainActivity seedInstance;

    private PlayerMainActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetPlayerScreen.PlayerMainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PlayerMainActivity.class.getCanonicalName() + " must be set");
      }
      return new PlayerMainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PlayerMainActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class UpdateEmailActivitySubcomponentBuilder extends AppModule_GetUpdateEmailActivityScreen.UpdateEmailActivitySubcomponent.Builder {
    public UpdateEmailActivity seedInstance;

    private UpdateEmailActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetUpdateEmailActivityScreen.UpdateEmailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UpdateEmailActivity.class.getCanonicalName() + " must be set");
      }
      return new UpdateEmailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpdateEmailActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class BackgroundVideoActivitySubcomponentBuilder extends AppModule_GetBackgroundImage.BackgroundVideoActivitySubcomponent.Builder {
    public BackgroundVideoActivity seedInstance;

    private BackgroundVideoActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetBackgroundImage.BackgroundVideoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BackgroundVideoActivity.class.getCanonicalName() + " must be set");
      }
      return new BackgroundVideoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BackgroundVideoActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class BadgesListActivitySubcomponentImpl implements AppModule_GetBadgesListScreen.BadgesListActivitySubcomponent {
    private BadgesListActivitySubcomponentImpl(BadgesListActivitySubcomponentBuilder builder) {
    }

    /**
     * Creates a BadgesPresenterImpl per BadgesListActivity injection.
     */
    private BadgesPresenterImpl getBadgesPresenter() {
      return new BadgesPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private BadgesListActivity injectBadgesListActivity(BadgesListActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      // The presenter is the only field beyond the base ones.
      BadgesListActivityInjector.injectPresenter(instance, getBadgesPresenter());
      return instance;
    }

    @Override
    public void inject(BadgesListActivity activity) {
      injectBadgesListActivity(activity);
    }
  }

  public final class ChangeEmailActivitySubcomponentImpl implements AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent {
    private ChangeEmailActivitySubcomponentImpl(ChangeEmailActivitySubcomponentBuilder builder) {
    }

    /**
     * ChangeEmailActivity gets EmailOtpPresenter from app.otp, while UpdateEmailActivity gets
     * EmailOtpPresenterImpl from app.email. These are two types.
     */
    private EmailOtpPresenter getChangeEmailPresenter() {
      return new EmailOtpPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private ChangeEmailActivity injectChangeEmailActivity(ChangeEmailActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      // ChangeEmailInjector.inject takes the presenter; this activity has no second preferences
      // field.
      ChangeEmailInjector.inject(instance, getChangeEmailPresenter());
      return instance;
    }

    @Override
    public void inject(ChangeEmailActivity activity) {
      injectChangeEmailActivity(activity);
    }
  }

  public final class ContactUsActivitySubcomponentImpl implements AppModule_GetContactUsScreen.ContactUsActivitySubcomponent {
    private ContactUsActivitySubcomponentImpl(ContactUsActivitySubcomponentBuilder builder) {
    }

    /**
     * InvitePresenterImpl from app.contactus.inject serves the contact screen. The friend list
     * uses InviteFriendsPresenterImpl.
     */
    private InvitePresenterImpl getContactUsPresenter() {
      return new InvitePresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private ContactUsActivity injectContactUsActivity(ContactUsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      // The presenter, as injectData, is the only extra field.
      ContactUsActivityInjector.injectData(instance, getContactUsPresenter());
      return instance;
    }

    @Override
    public void inject(ContactUsActivity activity) {
      injectContactUsActivity(activity);
    }
  }

  /**
   * ElteVikActivity takes shared preferences twice: once as the base field and again through
   * ElteVikActivityInjector.injectPrefs.
   */
  public final class ElteVikActivitySubcomponentImpl implements AppModule_GetRatingActivityScreen.ElteVikActivitySubcomponent {
    private ElteVikActivitySubcomponentImpl(ElteVikActivitySubcomponentBuilder builder) {
    }

    /**
     * Creates an ElteVikPresenterImpl from app.eltevik per injection.
     */
    private ElteVikPresenterImpl getElteVikPresenter() {
      return new ElteVikPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private ElteVikActivity injectElteVikActivity(ElteVikActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      // The presenter is set before the second preferences field.
      ElteVikActivityInjector.injectData(instance, getElteVikPresenter());
      ElteVikActivityInjector.injectPrefs(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      return instance;
    }

    @Override
    public void inject(ElteVikActivity activity) {
      injectElteVikActivity(activity);
    }
  }

  public final class InviteFriendListActivitySubcomponentImpl implements AppModule_GetInviteFriendListScreen.InviteFriendListActivitySubcomponent {
    private InviteFriendListActivitySubcomponentImpl(InviteFriendListActivitySubcomponentBuilder builder) {
    }

    /**
     * Creates an InviteFriendsPresenterImpl for the friend list.
     */
    private InviteFriendsPresenterImpl getInviteFriendsPresenter() {
      return new InviteFriendsPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private InviteFriendListActivity injectInviteFriendListActivity(InviteFriendListActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      // The presenter is the only field beyond the base ones.
      InviteFriendListActivityInjector.injectPresenter(instance, getInviteFriendsPresenter());
      return instance;
    }

    @Override
    public void inject(InviteFriendListActivity activity) {
      injectInviteFriendListActivity(activity);
    }
  }

  public final class NotificationActivitySubcomponentImpl implements AppModule_GetNotificationActivityScreen.NotificationActivitySubcomponent {
    private NotificationActivitySubcomponentImpl(NotificationActivitySubcomponentBuilder builder) {
    }

    /**
     * NotificationPresenter serves NotificationActivity; the list screen uses
     * NotificationListPresenter.
     */
    private NotificationPresenter getNotificationPresenter() {
      return new NotificationPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      // NotificationInjector.inject takes the presenter after the base fields.
      NotificationInjector.inject(instance, getNotificationPresenter());
      return instance;
    }

    @Override
    public void inject(NotificationActivity activity) {
      injectNotificationActivity(activity);
    }
  }

  public final class PlayerMainActivitySubcomponentImpl implements AppModule_GetPlayerScreen.PlayerMainActivitySubcomponent {
    private PlayerMainActivitySubcomponentImpl(PlayerMainActivitySubcomponentBuilder builder) {
    }

    /**
     * A new ProgramPresenterImpl for each PlayerMainActivity injection, separate from the offline
     * player's instance.
     */
    private ProgramPresenterImpl getPlayerMainPresenter() {
      return new ProgramPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private PlayerMainActivity injectPlayerMainActivity(PlayerMainActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      // Preferences, presenter and DBHelper follow the base fields in the same order as the
      // offline player, so each shared object is set twice.
      PlayerMainInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      PlayerMainInjector.inject(instance, getPlayerMainPresenter());
      PlayerMainInjector.injectDb(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(PlayerMainActivity activity) {
      injectPlayerMainActivity(activity);
    }
  }

  public final class UpdateEmailActivitySubcomponentImpl implements AppModule_GetUpdateEmailActivityScreen.UpdateEmailActivitySubcomponent {
    private UpdateEmailActivitySubcomponentImpl(UpdateEmailActivitySubcomponentBuilder builder) {
    }

    /**
     * Creates an EmailOtpPresenterImpl for UpdateEmailActivity.
     */
    private EmailOtpPresenterImpl getUpdateEmailPresenter() {
      return new EmailOtpPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private UpdateEmailActivity injectUpdateEmailActivity(UpdateEmailActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      // The preferences go in before the presenter here, the reverse of most activities.
      UpdateEmailActivityInjector.injectSharedPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      UpdateEmailActivityInjector.injectPresenter(instance, getUpdateEmailPresenter());
      return instance;
    }

    @Override
    public void inject(UpdateEmailActivity activity) {
      injectUpdateEmailActivity(activity);
    }
  }

  public final class BackgroundVideoActivitySubcomponentImpl implements AppModule_GetBackgroundImage.BackgroundVideoActivitySubcomponent {
    private BackgroundVideoActivitySubcomponentImpl(BackgroundVideoActivitySubcomponentBuilder builder) {
    }

    /**
     * ScenePresenter is built for BackgroundVideoActivity per injection.
     */
    private ScenePresenter getBackgroundVideoPresenter() {
      return new ScenePresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private BackgroundVideoActivity injectBackgroundVideoActivity(BackgroundVideoActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      // The presenter is set first, then the second preferences field.
      BackgroundVideoActivityInjector.injectPresenter(instance, getBackgroundVideoPresenter());
      BackgroundVideoActivityInjector.injectSharedPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      return instance;
    }

    @Override
    public void inject(BackgroundVideoActivity activity) {
      injectBackgroundVideoActivity(activity);
    }
  }


  public final class ChangePasswordActivitySubcomponentImpl
      implements AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent {
    /**
     * Creates a ChangePasswordPresenter per injection.
     */
    private ChangePasswordPresenter getChangePasswordPresenter() {
      return new ChangePasswordPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity activity) {
      BaseActivityInjector.injectActivityProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      // ChangePasswordInjector.inject passes the presenter; no extra preferences.
      ChangePasswordInjector.inject(activity, getChangePasswordPresenter());
      return activity;
    }

    private ChangePasswordActivitySubcomponentImpl(ChangePasswordActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ChangePasswordActivity activity) {
      injectChangePasswordActivity(activity);
    }
  }

  public final class ChangePasswordActivitySubcomponentBuilder
      extends AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent.Builder {
    public ChangePasswordActivity seedInstance;

    private ChangePasswordActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChangePasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangePasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangePasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  public final class UpdateProfileActivitySubcomponentImpl
      implements AppModule_GetUpdateProfileActivityScreen.UpdateProfileActivitySubcomponent {
    /**
     * Fully qualified because ProfilePresenter from app.injection.home.childd is already imported
     * for ProfileFragment.
     */
    private app.injection.updateprofile.ProfilePresenter getUpdateProfilePresenter() {
      return new app.injection.updateprofile.ProfilePresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private UpdateProfileActivity injectUpdateProfileActivity(UpdateProfileActivity activity) {
      BaseActivityInjector.injectActivityProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      // The presenter is set, then the preferences again through UpdateProfileActivityInjector.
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

  public final class CategoryProgressNewActivitySubcomponentImpl
      implements AppModule_CategoryProgressNewActivity.CategoryProgressNewActivitySubcomponent {
    /**
     * ProgramPresenter from app.program.presenter is built for this screen. The older
     * CategoryProgressActivity gets a presenter of the same class.
     */
    private ProgramPresenter getCategoryProgressPresenter() {
      return new ProgramPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private CategoryProgressNewActivity injectCategoryProgressNewActivity(CategoryProgressNewActivity activity) {
      BaseActivityInjector.injectActivityProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      // Beyond the base fields, the activity takes the presenter, AppUtility as injectData and the
      // preferences again, three extra calls in all.
      CategoryProgressNewInjector.inject(activity, getCategoryProgressPresenter());
      CategoryProgressNewInjector.injectData(activity, DaggerAppComponent.this.providesUtilityProvider.get());
      CategoryProgressNewInjector.injectPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      return activity;
    }

    private CategoryProgressNewActivitySubcomponentImpl(CategoryProgressNewActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CategoryProgressNewActivity activity) {
      injectCategoryProgressNewActivity(activity);
    }
  }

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

  public final class CategoryProgressActivitySubcomponentImpl
      implements AppModule_CategoryProgressActivity.CategoryProgressActivitySubcomponent {
    /**
     * Each CategoryProgressActivity injection gets its own ProgramPresenter.
     */
    private ProgramPresenter getCategoryProgressPresenter() {
      return new ProgramPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private CategoryProgressActivity injectCategoryProgressActivity(CategoryProgressActivity activity) {
      BaseActivityInjector.injectActivityProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      // The presenter and AppUtility, as injectData, are the extras here, and there is no second
      // preferences field, unlike the newer screen.
      CategoryProgressInjector.inject(activity, getCategoryProgressPresenter());
      CategoryProgressInjector.injectData(activity, DaggerAppComponent.this.providesUtilityProvider.get());
      return activity;
    }

    private CategoryProgressActivitySubcomponentImpl(CategoryProgressActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CategoryProgressActivity activity) {
      injectCategoryProgressActivity(activity);
    }
  }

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

  public final class CategoryProgramListingActivitySubcomponentImpl
      implements AppModule_CategoryDetailsScreen.CategoryProgramListingActivitySubcomponent {
    /**
     * Fully qualified because app.category.CategoryPresenter, used by CategoryListingActivity, is
     * already imported.
     */
    private app.category.details.CategoryPresenter getCategoryProgramListingPresenter() {
      return new app.category.details.CategoryPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private CategoryProgramListingActivity injectCategoryProgramListingActivity(CategoryProgramListingActivity activity) {
      BaseActivityInjector.injectActivityProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      // CategoryProgramListingInjector.inject passes the presenter, the only extra field.
      CategoryProgramListingInjector.inject(activity, getCategoryProgramListingPresenter());
      return activity;
    }

    private CategoryProgramListingActivitySubcomponentImpl(CategoryProgramListingActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CategoryProgramListingActivity activity) {
      injectCategoryProgramListingActivity(activity);
    }
  }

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

  public final class BuySubscriptionActivitySubcomponentImpl
      implements AppModule_BuySubscriptionScreen.BuySubscriptionActivitySubcomponent {
    /**
     * A new SubscriptionPresenterImpl per BuySubscriptionActivity injection.
     */
    private SubscriptionPresenterImpl getBuySubscriptionPresenter() {
      return new SubscriptionPresenterImpl(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private BuySubscriptionActivity injectBuySubscriptionActivity(BuySubscriptionActivity activity) {
      BaseActivityInjector.injectActivityProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      // Same presenter, preferences and session layout as the other subscription activities.
      BuySubscriptionActivityInjector.injectData(activity, getBuySubscriptionPresenter());
      BuySubscriptionActivityInjector.injectPrefs(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BuySubscriptionActivityInjector.injectSession(activity, DaggerAppComponent.this.providesUtilityProvider.get());
      return activity;
    }

    private BuySubscriptionActivitySubcomponentImpl(BuySubscriptionActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(BuySubscriptionActivity activity) {
      injectBuySubscriptionActivity(activity);
    }
  }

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

  public final class ConfirmEmailActivitySubcomponentImpl
      implements AppModule_GetConfirmEmailActivity.ConfirmEmailActivitySubcomponent {
    /**
     * ConfirmEmailActivity receives only the four base activity fields.
     */
    private ConfirmEmailActivity injectConfirmEmailActivity(ConfirmEmailActivity activity) {
      BaseActivityInjector.injectActivityProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      return activity;
    }

    private ConfirmEmailActivitySubcomponentImpl(ConfirmEmailActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ConfirmEmailActivity activity) {
      injectConfirmEmailActivity(activity);
    }
  }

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

  public final class GetEmailActivitySubcomponentImpl
      implements AppModule_GetEmailActivity.GetEmailActivitySubcomponent {
    /**
     * Creates a GetEmailPresenter per injection.
     */
    private GetEmailPresenter getGetEmailPresenter() {
      return new GetEmailPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private GetEmailActivity injectGetEmailActivity(GetEmailActivity activity) {
      BaseActivityInjector.injectActivityProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      // The presenter is set before the second preferences field.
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

  public final class HomeScreenActivitySubcomponentImpl
      implements AppModule_GetHomeScreen.HomeScreenActivitySubcomponent {
    /**
     * HomeScreenActivity gets a SosPresenter from app.injection.home, built per injection.
     */
    private SosPresenter getHomeScreenPresenter() {
      return new SosPresenter(
          DaggerAppComponent.this.provideApiInterfaceProvider.get(),
          DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * This activity is given the preferences three times (base, injectSettings and
     * injectPreferences) and the DBHelper twice. Every one of those fields refers to the same
     * cached object.
     */
    private HomeScreenActivity injectHomeScreenActivity(HomeScreenActivity activity) {
      BaseActivityInjector.injectActivityProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(activity, DaggerAppComponent.this.providesDBHelperProvider.get());
      HomeScreenActivityInjector.injectSettings(activity, DaggerAppComponent.this.providesSharedPrefProvider.get());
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


// Dependency graph of the application: wires up the per-screen subcomponents and injects their activities.

  public final class SplashScreenActivitySubcomponentBuilder extends AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Builder {
    public SplashScreenActivity seedInstance;

    private SplashScreenActivitySubcomponentBuilder() {
    }

    @Override
    public AppModule_GetSplashScreen.SplashScreenActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashScreenActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashScreenActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashScreenActivity instance) {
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

  /**
   * OnboardingActivity receives only the base activity fields.
   */
  public final class OnboardingActivitySubcomponentImpl implements AppModule_GetOnboardingScreen.OnboardingActivitySubcomponent {
    private OnboardingActivitySubcomponentImpl(OnboardingActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      return instance;
    }
  }

  public final class ReminderActivitySubcomponentImpl implements AppModule_GetReminderScreen.ReminderActivitySubcomponent {
    private ReminderActivitySubcomponentImpl(ReminderActivitySubcomponentBuilder builder) {
    }

    /**
     * Creates a ReminderPresenterImpl per injection.
     */
    private ReminderPresenterImpl getPresenter() {
      return new ReminderPresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(ReminderActivity activity) {
      injectReminderActivity(activity);
    }

    private ReminderActivity injectReminderActivity(ReminderActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // The preferences come first, then the presenter as injectData and AppUtility as session.
      ReminderActivityInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      ReminderActivityInjector.injectData(instance, getPresenter());
      ReminderActivityInjector.injectSession(instance, providesUtilityProvider.get());
      return instance;
    }
  }

  public final class LoginActivitySubcomponentImpl implements AppModule_GetLoginScreen.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
    }

    /**
     * A new LoginPresenter per LoginActivity injection, separate from the LoginChooseActivity
     * instance.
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
      // The DBHelper is set again as injectDbHelper3 and the preferences again before the
      // presenter, which goes in last as injectDelegate.
      LoginActivityInjector.injectDbHelper3(instance, providesDBHelperProvider.get());
      LoginActivityInjector.injectMySharedPref(instance, providesSharedPrefProvider.get());
      LoginActivityInjector.injectDelegate(instance, getLoginPresenter());
      return instance;
    }
  }

  public final class ForgotPasswordActivitySubcomponentImpl implements AppModule_GetForgotScreen.ForgotPasswordActivitySubcomponent {
    private ForgotPasswordActivitySubcomponentImpl(ForgotPasswordActivitySubcomponentBuilder builder) {
    }

    /**
     * Creates a ForgotPasswordPresenter per injection.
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
      // The presenter is the only extra field.
      ForgotPasswordActivityInjector.injectPresenter(instance, getPresenter());
      return instance;
    }
  }

  public final class ResetPasswordActivitySubcomponentImpl implements AppModule_GetResetPasswordScreen.ResetPasswordActivitySubcomponent {
    private ResetPasswordActivitySubcomponentImpl(ResetPasswordActivitySubcomponentBuilder builder) {
    }

    /**
     * PasswordPresenterImpl serves ResetPasswordActivity; the final step uses
     * ResetPasswordPresenterImpl.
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
      // The presenter is set, then the preferences again.
      ResetPasswordActivityInjector.injectPresenter(instance, getPresenter());
      ResetPasswordActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class RegistrationActivitySubcomponentImpl implements AppModule_GetRegistrationScreen.RegistrationActivitySubcomponent {
    private RegistrationActivitySubcomponentImpl(RegistrationActivitySubcomponentBuilder builder) {
    }

    /**
     * Creates a SignUpPresenterImpl for RegistrationActivity.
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
      // After the base fields, the activity takes the presenter, the DBHelper again and the
      // preferences again.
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
     * AwardsActivity gets only a second preferences field; no presenter.
     */
    private AwardsActivity injectAwardsActivity(AwardsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      AwardsActivityInjector.injectSharedPref(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class SplashScreenActivitySubcomponentImpl implements AppModule_GetSplashScreen.SplashScreenActivitySubcomponent {
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivitySubcomponentBuilder builder) {
    }

    /**
     * The splash screen uses a SubscriptionPresenterImpl, the same class as the purchase screens.
     */
    private SubscriptionPresenterImpl getSplashScreenPresenter() {
      return new SubscriptionPresenterImpl(provideApiInterfaceProvider.get(), providesUtilityProvider.get());
    }

    @Override
    public void inject(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, providesDBHelperProvider.get());
      // This activity is given AppUtility, the raw ApiInterface, the preferences again and the
      // presenter through injectLinks. Apart from the receiver and the downloader service, it is
      // the only target that takes ApiInterface directly.
      SplashScreenActivityInjector.injectSession(instance, providesUtilityProvider.get());
      SplashScreenActivityInjector.injectApi(instance, provideApiInterfaceProvider.get());
      SplashScreenActivityInjector.injectPrefs(instance, providesSharedPrefProvider.get());
      SplashScreenActivityInjector.injectLinks(instance, getSplashScreenPresenter());
      return instance;
    }
  }
}
