/*
 * Lists, as abstract members of one class, the screen, background service and receiver types that
 * the app's injection setup covers, one member per type. Each member takes no arguments and
 * returns a concrete Activity, Fragment, Service or receiver class, so the return type, not the
 * function name, shows what the member covers. Activities mostly carry @PerActivity, the two
 * services carry @PerService, the receiver carries @PerReceiver, and most fragments carry no scope
 * annotation. The members share no state and need no call order; the class only holds these
 * declarations.
 */
package co.prirovex.mobile.di.module

import app.category.details.CategoryDetailsFragment
import app.category.details.item.CategoryItemFragment
import app.category.details.item.ProgressCategoryFragment
import app.channel.program.main.MediationChannelFragment
import app.channel.program.page.ChannelProgramPageFragment
import app.channel.tools.ChannelToolsFragment
import app.community.hub.inject.DiscussionFragment
import app.community.hub.list.inject.UserFeedbackFragment
import app.favorite.inject.FavouritesFragment
import app.favorite.entries.inject.FavoriteDownloadFragment
import app.favorite.meditation.FavoriteMeditationFragment
import app.favorite.lists.inject.FavoriteProgramsFragment
import app.favorites.tools.FavoriteToolsFragment
import app.injection.home.childa.CategoriesFragment
import app.ui.home.categories.HomeCategoriesFragment
import app.home.view.HomeFragment
import app.injection.home.childc.MeditationFragment
import app.injection.home.childc.childcg.MeditationChildFragment
import app.injection.home.childd.ProfileFragment
import app.injection.home.childe.ToolsFragment
import app.quickstart.home.view.QuickStartFragment
import app.injection.decoration.SignInFragment
import app.aboutus.AboutUsFragment
import app.injection.provider.WelcomeFragment
import app.subscription2.StepOneFragment
import app.subscription2.StepTwoFragment
import app.tools.details.ToolsDetailsFragment

import co.prirovex.mobile.di.scope.PerActivity
import co.prirovex.mobile.di.scope.PerReceiver
import co.prirovex.mobile.di.scope.PerService
import co.prirovex.mobile.view.awards.AwardsActivity
import co.prirovex.mobile.view.background_image.BackgroundVideoActivity
import co.prirovex.mobile.view.badges.BadgesListActivity
import co.prirovex.mobile.view.categories_details.CategoryProgramListingActivity
import co.prirovex.mobile.view.category_listing.CategoryListingActivity
import co.prirovex.mobile.view.category_progress.CategoryProgressActivity
import co.prirovex.mobile.view.category_progress_new.CategoryProgressNewActivity
import co.prirovex.mobile.view.change_email.ChangeEmailActivity
import co.prirovex.mobile.view.change_password.ChangePasswordActivity
import co.prirovex.mobile.view.chat.ChatActivity
import co.prirovex.mobile.view.chat.channels.ChannelsActivity
import co.prirovex.mobile.view.community.CommunityActivity
import co.prirovex.mobile.view.community.communityMeditations.CommunityMeditationsActivity
import co.prirovex.mobile.view.community.communityPrograms.CommunityProgramsActivity
import co.prirovex.mobile.view.community.communitySearch.CommunitySearchActivity
import co.prirovex.mobile.view.community.communityTools.CommunityToolsActivity
import co.prirovex.mobile.view.confirmEmail.ConfirmEmailActivity
import co.prirovex.mobile.view.contact_us.ContactUsActivity
import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity
import co.prirovex.mobile.view.deepLinking.DeepLinkingActivity
import co.prirovex.mobile.view.download.DownloadActivity
import co.prirovex.mobile.view.end_survey.ElteVikActivity
import co.prirovex.mobile.view.favorite.FavoriteActivity
import co.prirovex.mobile.view.fcm.MyFirebaseMessagingService
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity
import co.prirovex.mobile.view.forgot_password.send_link.ForgotPasswordActivity
import co.prirovex.mobile.view.getEmail.GetEmailActivity
import co.prirovex.mobile.view.home.HomeScreenActivity
import co.prirovex.mobile.view.home.child.profile.more.MoreActivity
import co.prirovex.mobile.view.home.meditationDetails.MeditationDetailsActivity
import co.prirovex.mobile.view.home.meditation_listing.MediationListingActivity
import co.prirovex.mobile.view.how_to_use_sos.HowToUseSOSActivity
import co.prirovex.mobile.view.inAppBrowser.InAppBrowserActivity
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity
import co.prirovex.mobile.view.intro.topicinterest.TopicInterestActivity
import co.prirovex.mobile.view.intro_video.IntroVideoActivity
import co.prirovex.mobile.view.invite.InviteFriendListActivity
import co.prirovex.mobile.view.journal.createJournal.ChooseJournalActivity
import co.prirovex.mobile.view.journal.myJournal.MyJournalActivity
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity
import co.prirovex.mobile.view.login.LoginActivity
import co.prirovex.mobile.view.login.LoginChooseActivity
import co.prirovex.mobile.view.manageSubscriptions.ManageSubscriptionsActivity
import co.prirovex.mobile.view.notification.NotificationActivity
import co.prirovex.mobile.view.notification.NotificationListActivity
import co.prirovex.mobile.view.onboarding.OnboardingActivity
import co.prirovex.mobile.view.onboarding.onBoardingCollections.OnBoardingCollectionsActivity
import co.prirovex.mobile.view.onboarding.onBoardingQuestions.OnBoardingQuestionsActivity
import co.prirovex.mobile.view.player.OfflinePlayerActivity
import co.prirovex.mobile.view.player.PlayerMainActivity
import co.prirovex.mobile.view.quick_start.QuickStartActivity
import co.prirovex.mobile.view.quick_start.QuickStartNewActivity
import co.prirovex.mobile.view.rating.RatingActivity
import co.prirovex.mobile.view.reminder.ReminderActivity
import co.prirovex.mobile.view.resetPasswordFinalStep.ResetPasswordFinalStepActivity
import co.prirovex.mobile.view.share.ShareActivity
import co.prirovex.mobile.view.sign_up.RegistrationActivity
import co.prirovex.mobile.view.splash.SplashScreenActivity
import co.prirovex.mobile.view.start_survey.StartSurveyActivity
import co.prirovex.mobile.view.subscription.BuySubscriptionActivity
import co.prirovex.mobile.view.subscription.LatestSubscriptionActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity
import co.prirovex.mobile.view.subscription.NewSubscriptionFinalStepActivity
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity
import co.prirovex.mobile.view.tools_listing.ToolsListingActivity
import co.prirovex.mobile.view.updatePhoneNumber.UpdatePhoneNumberActivity
import co.prirovex.mobile.view.update_email.UpdateEmailActivity
import co.prirovex.mobile.view.update_profile.UpdateProfileActivity
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity
import co.prirovex.mobile.view.videoPlayer.FullViewVideoPlayer
import co.prirovex.receivers.NotificationReceiver
import co.prirovex.service.SceneDownloaderService

/**
 * The class is abstract, with no constructor parameters and no fields, so nothing here is stored;
 * every member is a declaration without a body.
 */
abstract class AppModule {
    /**
     * Opens the run of sign-in related activities: splash, login, login chooser, forgot and reset
     * password, and registration.
     */
    @PerActivity
    abstract fun getSplashScreen(): SplashScreenActivity

    @PerActivity
    abstract fun getLoginScreen(): LoginActivity

    /**
     * LoginChooseActivity is a separate type from LoginActivity above, so each has its own member.
     */
    @PerActivity
    abstract fun getLoginChoose(): LoginChooseActivity

    @PerActivity
    abstract fun getForgotScreen(): ForgotPasswordActivity

    /**
     * ResetPasswordActivity here and ResetPasswordFinalStepActivity at the end of the class are
     * distinct types with separate members.
     */
    @PerActivity
    abstract fun getResetPasswordScreen(): ResetPasswordActivity

    @PerActivity
    abstract fun getRegistrationScreen(): RegistrationActivity

    @PerActivity
    abstract fun getOnboardingScreen(): OnboardingActivity

    /**
     * HomeScreenActivity is the activity; the two HomeFragment types further down are separate
     * fragment members.
     */
    @PerActivity
    abstract fun getHomeScreen(): HomeScreenActivity

    @PerActivity
    abstract fun getQuickStartActivityScreen(): QuickStartActivity

    abstract fun getQuickNewStartActivityScreen(): QuickStartNewActivity

    @PerActivity
    abstract fun getIntroActivityScreen(): IntroActivity

    @PerActivity
    abstract fun getUpdateEmailActivityScreen(): UpdateEmailActivity

    /**
     * The name differs from the member above only by a trailing letter, but this one returns
     * ChangeEmailActivity, so both email screens are covered.
     */
    @PerActivity
    abstract fun getUpdateEmailActivityScreent(): ChangeEmailActivity

    @PerActivity
    abstract fun getUpdatePhoneNumberActivityScreen(): UpdatePhoneNumberActivity

    @PerActivity
    abstract fun getStartSurveyScreen(): StartSurveyActivity

    @PerActivity
    abstract fun getToolsDetailScreen(): ToolsDetailsFragment

    @PerActivity
    abstract fun getMoreScreen(): MoreActivity

    /**
     * The home-screen child fragments for tools, categories, meditation and profile follow, each
     * declared without a scope annotation.
     */
    abstract fun getToolsFragment(): ToolsFragment

    abstract fun getCategoriesFragment(): CategoriesFragment

    abstract fun getMeditationFragment(): MeditationFragment

    abstract fun getProfileFragment(): ProfileFragment

    @PerActivity
    abstract fun getChangePasswordActivityScreen(): ChangePasswordActivity

    /**
     * Despite the capitalised Activity wording, this returns the favourites fragment; the
     * favourites activity is the separate getFavoriteActivity member near the end.
     */
    abstract fun FavoriteActivityScreen(): FavouritesFragment

    abstract fun getAboutUsFragment(): AboutUsFragment

    /**
     * Three category fragments follow: base details, item and progress. The function names don't
     * match the class names one to one, so read the return types.
     */
    abstract fun getBaseCategoryDetailsFragment(): CategoryDetailsFragment

    abstract fun getCategoryDetailsFragment(): CategoryItemFragment

    abstract fun getCategoryProgramDetailsNewFragment(): ProgressCategoryFragment

    /**
     * Despite the function name, the type covered here is WelcomeFragment.
     */
    abstract fun getInterestFragment(): WelcomeFragment

    abstract fun getUserFeedbackFragment(): UserFeedbackFragment

    abstract fun getProgramChannelsFragment(): ChannelProgramPageFragment

    /**
     * The full package is written because the simple name HomeFragment is already imported from
     * app.home.view for getHomeFragment below; the two members cover two different classes.
     */
    abstract fun getChatChannelsBaseFragment(): app.ui.home.HomeFragment

    /**
     * The type covered is SignInFragment, whatever the sign-up wording of the function name.
     */
    abstract fun getSignUpFragment(): SignInFragment

    abstract fun getHomeFragment(): HomeFragment

    /**
     * Channel fragments (tools here, meditation and program pages nearby) and favourites fragments
     * alternate in this run of members without annotations.
     */
    abstract fun getToolsChannelFragment(): ChannelToolsFragment

    /**
     * The four Favorite-prefixed fragments declared from here to getFavoriteToolsFragment are
     * separate types from FavouritesFragment above.
     */
    abstract fun getFavoriteFragment(): FavoriteDownloadFragment

    abstract fun getFavoriteMeditationFragment(): FavoriteMeditationFragment

    abstract fun getMediationChannelFragment(): MediationChannelFragment

    abstract fun getFavoriteProgramFragment(): FavoriteProgramsFragment

    abstract fun getFavoriteToolsFragment(): FavoriteToolsFragment

    /**
     * The two subscription step fragments; the subscription activities (buy, latest, new and final
     * step) are separate members further down.
     */
    abstract fun getNewSubscriptionStepOneFragment(): StepOneFragment

    abstract fun getNewSubscriptionStepTwoFragment(): StepTwoFragment

    abstract fun getDiscussionsFragment(): DiscussionFragment

    /**
     * MeditationChildFragment is a distinct type from MeditationFragment above and needs its own
     * member.
     */
    abstract fun getMeditationChild(): MeditationChildFragment

    abstract fun getCategoriesBaseFragment(): HomeCategoriesFragment

    /**
     * Despite the Test wording, this member and the next return ChatActivity and ChannelsActivity.
     */
    @PerActivity
    abstract fun getTestActivity(): ChatActivity

    @PerActivity
    abstract fun getTestChannelActivity(): ChannelsActivity

    @PerService
    abstract fun getMyFirebaseMessagingService(): MyFirebaseMessagingService

    /**
     * Like FavoriteActivityScreen and BuySubscriptionScreen, this name is capitalised and has no
     * get prefix, which changes nothing about what the member returns.
     */
    @PerActivity
    abstract fun CategoryDetailsScreen(): CategoryProgramListingActivity

    /**
     * MediationListingActivity is used with that spelling, matching its import.
     */
    @PerActivity
    abstract fun getMeditationListingActivity(): MediationListingActivity

    /**
     * Buy, latest and new subscription activities follow in this order; the final step is declared
     * further down.
     */
    @PerActivity
    abstract fun BuySubscriptionScreen(): BuySubscriptionActivity

    @PerActivity
    abstract fun getLatestSubscriptionScreen(): LatestSubscriptionActivity

    @PerActivity
    abstract fun getMyNewSubscriptionActivity(): NewSubscriptionActivity

    @PerActivity
    abstract fun getDeepLinking(): DeepLinkingActivity

    @PerActivity
    abstract fun getMeditationDetails(): MeditationDetailsActivity

    /**
     * The quick-start fragment has no annotation, like most fragments, and sits here between
     * activity members.
     */
    abstract fun getQuickStartFragment(): QuickStartFragment

    @PerService
    abstract fun getSceneMyDownloadService(): SceneDownloaderService

    @PerActivity
    abstract fun getCategoryListingActivity(): CategoryListingActivity

    /**
     * This function has the same name as the class it returns, which Kotlin allows for a member
     * function; CategoryProgressNewActivity below follows the same pattern.
     */
    @PerActivity
    abstract fun CategoryProgressActivity(): CategoryProgressActivity

    @PerActivity
    abstract fun CategoryProgressNewActivity(): CategoryProgressNewActivity

    @PerActivity
    abstract fun getCountryCodeSelectionActivityScreen(): CountryCodeSelectionActivity

    /**
     * NotificationActivity is separate from the NotificationListActivity member further down.
     */
    @PerActivity
    abstract fun getNotificationActivityScreen(): NotificationActivity

    @PerActivity
    abstract fun getShareActivity(): ShareActivity

    @PerReceiver
    abstract fun getMyNotificationReceiver(): NotificationReceiver

    @PerActivity
    abstract fun getIntroVideoScreen(): IntroVideoActivity

    @PerActivity
    abstract fun getTopicInterestActivity(): TopicInterestActivity

    @PerActivity
    abstract fun getConfirmEmailActivity(): ConfirmEmailActivity

    /**
     * The onboarding activities are spread across this part of the class: collections here, and
     * questions after the player member.
     */
    @PerActivity
    abstract fun getOnBoardingCollections(): OnBoardingCollectionsActivity

    /**
     * PlayerMainActivity and OfflinePlayerActivity, near the end, are separate player types with
     * their own members.
     */
    @PerActivity
    abstract fun getPlayerScreen(): PlayerMainActivity

    @PerActivity
    abstract fun getOnBoardingQuestion(): OnBoardingQuestionsActivity

    @PerActivity
    abstract fun getAwardsScreen(): AwardsActivity

    /**
     * This is the final step of the subscription activities whose earlier steps are declared
     * above.
     */
    @PerActivity
    abstract fun getNewSubscriptionFinalStepActivity(): NewSubscriptionFinalStepActivity

    /**
     * The name speaks of an image, but the type returned is BackgroundVideoActivity.
     */
    @PerActivity
    abstract fun getBackgroundImage(): BackgroundVideoActivity

    @PerActivity
    abstract fun getBadgesListScreen(): BadgesListActivity

    @PerActivity
    abstract fun getManageSubscriptionsScreen(): ManageSubscriptionsActivity

    /**
     * Starts the community activities: the main community screen, then meditations, programs,
     * tools and search.
     */
    @PerActivity
    abstract fun getCommunityActivityScreen(): CommunityActivity

    @PerActivity
    abstract fun getCommunityMeditationsActivityScreen(): CommunityMeditationsActivity

    @PerActivity
    abstract fun getCommunityProgramsActivityScreen(): CommunityProgramsActivity

    @PerActivity
    abstract fun getCommunityToolsActivityScreen(): CommunityToolsActivity

    @PerActivity
    abstract fun getCommunitySearchScreen(): CommunitySearchActivity

    @PerActivity
    abstract fun getNotificationListActivityScreen(): NotificationListActivity

    /**
     * UserFeedBackActivity, with a capital B, is a different type from the UserFeedbackFragment
     * member above.
     */
    @PerActivity
    abstract fun getUserFeedBackActivity(): UserFeedBackActivity

    @PerActivity
    abstract fun getContactUsScreen(): ContactUsActivity

    @PerActivity
    abstract fun getHowToUseSOSActivityScreen(): HowToUseSOSActivity

    /**
     * The type here is ElteVikActivity, imported from the end_survey package; the member returning
     * RatingActivity is getRatingScreen below.
     */
    @PerActivity
    abstract fun getRatingActivityScreen(): ElteVikActivity

    @PerActivity
    abstract fun getInviteFriendListScreen(): InviteFriendListActivity

    @PerActivity
    abstract fun getReminderScreen(): ReminderActivity

    @PerActivity
    abstract fun getMyJournal(): MyJournalActivity

    /**
     * This returns RatingActivity from the rating package, unlike getRatingActivityScreen above.
     */
    @PerActivity
    abstract fun getRatingScreen(): RatingActivity

    /**
     * ToolDetailsActivity is distinct from the ToolsDetailsFragment member near the top.
     */
    @PerActivity
    abstract fun getToolDetails(): ToolDetailsActivity

    @PerActivity
    abstract fun getInAppBrowserScreen(): InAppBrowserActivity

    @PerActivity
    abstract fun getToolsListingActivity(): ToolsListingActivity

    /**
     * NewJournalActivity here and ChooseJournalActivity next join MyJournalActivity, which is
     * declared above.
     */
    @PerActivity
    abstract fun getNewJournal(): NewJournalActivity

    @PerActivity
    abstract fun getChooseJournalActivity(): ChooseJournalActivity

    @PerActivity
    abstract fun getEmailActivity(): GetEmailActivity

    @PerActivity
    abstract fun getDownloadActivity(): DownloadActivity

    @PerActivity
    abstract fun getFullVideoPlayer(): FullViewVideoPlayer

    @PerActivity
    abstract fun getOfflinePlayer(): OfflinePlayerActivity

    /**
     * FavoriteActivity is a separate type from the FavouritesFragment member declared earlier.
     */
    @PerActivity
    abstract fun getFavoriteActivity(): FavoriteActivity

    @PerActivity
    abstract fun getUpdateProfileActivityScreen(): UpdateProfileActivity

    /**
     * This is the last member; no two members in the class return the same type.
     */
    @PerActivity
    abstract fun getResetPasswordFinalStep(): ResetPasswordFinalStepActivity

}
