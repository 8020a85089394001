/*
 * Declares the app's server endpoints for Retrofit 2, which builds the implementation from these
 * annotations. Each method maps to one HTTP call and returns an RxJava Single that emits the
 * converted response body or an error. Paths are resolved against the base URL the Retrofit
 * instance is built with, except chechCancellation, which is passed its whole URL. Requests carry
 * a serialized @Body object, form fields, a multipart part, or no body at all. Several paths are
 * declared more than once with different body or response types, so the method chosen fixes both
 * what is sent and how the reply is read.
 */
package co.prirovex.mobile.data

import co.prirovex.mobile.data.model.AboutUsResponse
import co.prirovex.mobile.data.model.AddAsFavouriteMeditationRequest
import co.prirovex.mobile.data.model.AddAsFavouriteProgramRequest
import co.prirovex.mobile.data.model.AddAsFavouriteToolsRequest
import co.prirovex.mobile.data.model.BadgesListResponse
import co.prirovex.mobile.data.model.CancellationModel
import co.prirovex.mobile.data.model.CategoriesResponse
import co.prirovex.mobile.data.model.CategoryProgramListResponse
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.CompletedStatusRequest
import co.prirovex.mobile.data.model.CompletedStatusResponse
import co.prirovex.mobile.data.model.CountryCodeResponseModel
import co.prirovex.mobile.data.model.CreateSubscriptionResponse
import co.prirovex.mobile.data.model.DownloadedDataResponse
import co.prirovex.mobile.data.model.DownloadedIdsRequest
import co.prirovex.mobile.data.model.ElteVikSubmitResponseData
import co.prirovex.mobile.data.model.FBLoginResponse
import co.prirovex.mobile.data.model.FavouriteResponse
import co.prirovex.mobile.data.model.GetToolsCatgeories
import co.prirovex.mobile.data.model.HomeInterestResponse
import co.prirovex.mobile.data.model.HomeQuickStartResponse
import co.prirovex.mobile.data.model.HomeScreenDataModel
import co.prirovex.mobile.data.model.HowToUseSOSResponse
import co.prirovex.mobile.data.model.InterestResponse
import co.prirovex.mobile.data.model.InterestResponseHome
import co.prirovex.mobile.data.model.InvitationRequest
import co.prirovex.mobile.data.model.InviteFriendsRequest
import co.prirovex.mobile.data.model.LogoutRequest
import co.prirovex.mobile.data.model.MeditationResponse
import co.prirovex.mobile.data.model.MeditationResult
import co.prirovex.mobile.data.model.NotificationDataModel
import co.prirovex.mobile.data.model.NotificationDeletedResponse
import co.prirovex.mobile.data.model.NotificationMarkedResponse
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.ProgramProgressResponse
import co.prirovex.mobile.data.model.QuickStartResponse
import co.prirovex.mobile.data.model.RateMeditationRequest
import co.prirovex.mobile.data.model.RateProgramRequest
import co.prirovex.mobile.data.model.RateToolsRequest
import co.prirovex.mobile.data.model.ResetPasswordRequest
import co.prirovex.mobile.data.model.SceneListResponse
import co.prirovex.mobile.data.model.SendResetPasswordOtp
import co.prirovex.mobile.data.model.SubscriptionCancelRequest
import co.prirovex.mobile.data.model.SubscriptionCreateRequest
import co.prirovex.mobile.data.model.SubscriptionDetailsResponseModel
import co.prirovex.mobile.data.model.ToolsDetailsModel
import co.prirovex.mobile.data.model.ToolsListNew
import co.prirovex.mobile.data.model.ToolsResponseModel
import co.prirovex.mobile.data.model.UnreadNotificationCountResponse
import co.prirovex.mobile.data.model.UpdateEmailRequest
import co.prirovex.mobile.data.model.UpdateFCMToken
import co.prirovex.mobile.data.model.UpdateFavouriteListRequest
import co.prirovex.mobile.data.model.UpdateNotificationRequest
import co.prirovex.mobile.data.model.UpdateProfileRequest
import co.prirovex.mobile.data.model.UpdateProgressForAudioRequest
import co.prirovex.mobile.data.model.UserProfileResponse

import io.reactivex.Single

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * This interface defines the endpoints required for the app, uses Retrofit 2
 */
interface ApiInterface {

    @POST("user/create")
    fun registerUser(@Body request: CreateUserRequest): Single<UserProfileResponse>


    @POST("user/login")
    @FormUrlEncoded
    fun loginUser(
            @Field("email") email: String,
            @Field("password") password: String,
            @Field("countryCode") countryCode: String,
            @Field("mobileNumber") mobileNumber: String,
            @Field("isCheckRequest") isCheckRequest: Boolean?
    ): Single<UserProfileResponse>


    /**
     * Unlike loginUser, this sends its request object as a converted body, not as form fields.
     */
    @POST("user/facebook-login")
    fun loginFBUser(@Body request: FBLoginRequest): Single<FBLoginResponse>

    /**
     * Retrofit repeats a query parameter for each list element, so ["a", "b"] becomes
     * moods[]=a&moods[]=b; an empty list sends no moods parameter.
     */
    @GET("category/listing")
    fun getCategoriesList(@Query("moods[]") category: ArrayList<String>): Single<CategoriesResponse>

    /**
     * The path value is URL-encoded before substitution, so a category containing "/" is sent as
     * %2F and stays inside one path segment.
     */
    @GET("program/{category}/listing")
    fun getCategoryProgramList(@Path("category") category: String): Single<CategoryProgramListResponse>

    @GET("interest/listing")
    fun getInterestListing(): Single<InterestResponse>

    @GET("category/quick-start-contents")
    fun getQuickStartData(): Single<QuickStartResponse>

    @GET("general/quick-start")
    fun getNewQuickStartData(): Single<QuickStartResponseNew>

    /**
     * Switches the active quick-start program on the server; the outcome is read only as a
     * CommonResponse.
     */
    @POST("quick-start/change-active-program")
    fun updateQuickStartProgram(@Body request: ProgramId): Single<CommonResponse>

    @GET("quick-start/programs")
    fun getQuickStartPrograms(): Single<HomeQuickStartResponse>

    @GET("interest/programs")
    fun getInterstPrograms(): Single<HomeInterestResponse>

    /**
     * Despite the get prefix this is a POST that marks the program active, and its reply is read
     * as the interest home data.
     */
    @POST("interest/program/{programId}/set-active")
    fun getInterestData(@Path("programId") programId: String): Single<InterestResponseHome>

    /**
     * Same as getInterestData but for a meditation id, sharing the InterestResponseHome reply
     * type.
     */
    @POST("interest/meditation/{meditationId}/set-active")
    fun getInterestMeditationData(@Path("meditationId") meditationId: String): Single<InterestResponseHome>

    @GET("interest/meditations")
    fun getInterestMeditations(): Single<MeditationInterestList>

    /**
     * Shares tool/listing with getTools; this overload adds the category query and reads the reply
     * as ToolsListNew.
     */
    @GET("tool/listing")
    fun getToolsList(@Query("category") category: String): Single<ToolsListNew>

    @GET("program/{id}/details")
    fun getCategoryProgramDetails(
            @Path("id") id: String,
            @Query("reqType") reqType: String? = null

    ): Single<ProgramProgressResponse>

    @GET("meditation/{id}/details")
    fun getMeditationDetails(@Path("id") id: String): Single<MeditationResult>

    @POST("user/contact")
    fun contact(@Body request: InvitationRequest): Single<CommonResponse>

    @GET("video-tutorial")
    fun getHowToUseSOS(): Single<HowToUseSOSResponse>

    @POST("subscription/create")
    fun postBuySubscription(@Body request: SubscriptionCreateRequest): Single<CreateSubscriptionResponse>

    @GET("subscription/my-subscription")
    fun getSubscriptionDetails(): Single<SubscriptionDetailsResponseModel>

    /**
     * The three rate overloads all post to rating/create; Kotlin picks one by the static type of
     * the argument, which decides the body that is serialized.
     */
    @POST("rating/create")
    fun rate(@Body request: RateProgramRequest): Single<CommonResponse>

    @POST("rating/create")
    fun rate(@Body request: RateToolsRequest): Single<CommonResponse>

    @POST("rating/create")
    fun rate(@Body request: RateMeditationRequest): Single<CommonResponse>

    @GET("program/listing")
    fun getProgramListing(@Query("category") category: String): Single<CategoryProgramListResponse>

    /**
     * Same path as getToolsList(category) but with no query, read as ToolsResponseModel.
     */
    @GET("tool/listing")
    fun getTools(): Single<ToolsResponseModel>

    /**
     * Overload of getToolsList with no argument; it calls general/tool/listing, not tool/listing.
     */
    @GET("general/tool/listing")
    fun getToolsList(): Single<ToolsListResponse>

    @GET("tool/categories")
    fun getToolsCategories(): Single<GetToolsCatgeories>

    @GET("general/program/listing")
    fun getProgramList(): Single<ProgramListResponse>

    @GET("general/meditation/listing")
    fun getMeditationList(): Single<MeditationListResponse>

    /**
     * Overload of getMeditationList that takes a category and calls meditation/listing, not the
     * general listing.
     */
    @GET("meditation/listing")
    fun getMeditationList(@Query("category") category: String): Single<MeditationResponse>

    @GET("tool/{id}/details")
    fun getToolDetails(@Path("id") id: String): Single<ToolsDetailsModel>

    /**
     * Marks a notification read using a single form field; markAsReadNotification posts to the
     * same path with a body object and a different reply type.
     */
    @POST("notification/mark")
    @FormUrlEncoded
    fun markNotificationRead(@Field("notificationId") notificationId: String): Single<CommonResponse>

    /**
     * The map is serialized as the body, so its keys become the request's field names;
     * postReminderTime hits the same path with one form field instead.
     */
    @POST("user/set-reminder")
    fun postChangeReminderState(@Body body: HashMap<String, Any>): Single<CommonResponse>

    @GET("notification/unread-count")
    fun getUnreadCount(): Single<UnreadNotificationCountResponse>

    @POST("notification/mark")
    fun markAsReadNotification(@Body notification: NotificationDeleteRequest): Single<NotificationMarkedResponse>

    @POST("user/send-reset-password-otp")
    fun sendForgotPasswordOTP(@Body request: SendResetPasswordOtp): Single<CommonResponse>

    @POST("user/reset-password")
    fun resetPassword(@Body request: ResetPasswordRequest): Single<CommonResponse>

    @POST("user/invite-friends")
    fun inviteFriends(@Body request: InviteFriendsRequest): Single<CommonResponse>

    @POST("user/logout")
    fun logout(@Body request: LogoutRequest): Single<CommonResponse>

    @POST("interest/change")
    @FormUrlEncoded
    fun changeInterest(
            @Field("interest") interest: String
    ): Single<UserProfileResponse>

    /**
     * Despite its name this calls the resend-OTP endpoint and reads a mobile-number check reply.
     */
    @POST("user/resend-otp")
    fun verifyMobile(@Body request: ResentOTPRequest): Single<MobileNumberCheckResponse>

    /**
     * Shares its body type with verifyOTP but calls a different endpoint and reads the reply as a
     * user profile.
     */
    @POST("user/verify-otp")
    fun verifyAfterRegistrationOTP(@Body request: VerifyResetPasswordOtp): Single<UserProfileResponse>

    @POST("user/verify-reset-password-otp")
    fun verifyOTP(@Body request: VerifyResetPasswordOtp): Single<CommonResponse>

    /**
     * updateProfileDetails and updateProfileNotification post to the same path, differing only in
     * the body type sent; getProfileDetails reads the same model back.
     */
    @POST("user/profile")
    fun updateProfileDetails(@Body request: UpdateProfileRequest): Single<ProfileDetailsModel>

    @POST("user/profile")
    fun updateProfileNotification(@Body request: UpdateNotificationRequest): Single<ProfileDetailsModel>

    @GET("user/profile")
    fun getProfileDetails(): Single<ProfileDetailsModel>


    /**
     * Sends the image as one multipart part; the part's name and content type are set by whoever
     * builds it.
     */
    @Multipart
    @POST("user/upload-profile-image")
    fun uploadProfileImage(@Part file: MultipartBody.Part): Single<ProfileDetailsModel>

    @POST("user/upload-profile-image")
    fun uploadProfileImageNull(): Single<ProfileDetailsModel>

    /**
     * Posts a list of ids and gets back the matching entities in one reply.
     */
    @POST("general/entities/get-by-ids")
    fun getDownloadedData(@Body request: DownloadedIdsRequest): Single<DownloadedDataResponse>

    @GET
    fun chechCancellation(@Url url: String): Single<CancellationModel>

    @POST("general/entities/mark-as-completed")
    fun setCompletedStatus(@Body request: CompletedStatusRequest): Single<CompletedStatusResponse>

    @GET("favorite/listing")
    fun getFavouriteList(): Single<FavouriteResponse>

    /**
     * Updates an existing favourite list, whereas the addAsFavourite overloads below create
     * entries.
     */
    @POST("favorite/update")
    fun updateFavouriteList(@Body request: UpdateFavouriteListRequest): Single<CommonResponse>

    /**
     * The three addAsFavourite overloads share favorite/create; the argument's static type picks
     * which body is sent.
     */
    @POST("favorite/create")
    fun addAsFavourite(@Body request: AddAsFavouriteProgramRequest): Single<CommonResponse>

    @POST("favorite/create")
    fun addAsFavourite(@Body request: AddAsFavouriteMeditationRequest): Single<CommonResponse>

    @POST("favorite/create")
    fun addAsFavourite(@Body request: AddAsFavouriteToolsRequest): Single<CommonResponse>

    @POST("track-progress/create")
    fun updateProgress(@Body request: UpdateProgressForAudioRequest): Single<CommonResponse>

    @POST("user/fcm")
    fun registerFCMToken(@Body request: UpdateFCMToken): Single<CommonResponse>

    @POST("notification/delete")
    fun deleteNotification(@Body request: NotificationDeleteRequest): Single<NotificationDeletedResponse>

    @POST("user/update-email-change")
    fun updateEmail(@Body request: UpdateEmailRequest): Single<CommonResponse>

    @GET("general/about")
    fun getAbout(): Single<AboutUsResponse>

    /**
     * sendEmailToChangeOtp, validateOTP and changeEmail all carry the current email as a form
     * field; only changeEmail also sends newEmail.
     */
    @FormUrlEncoded
    @POST("user/send-email-change-otp")
    fun sendEmailToChangeOtp(@Field("email") email: String): Single<CommonResponse>

    @FormUrlEncoded
    @POST("user/email-change")
    fun changeEmail(@Field("email") email: String, @Field("otp") otp: String, @Field("newEmail") newEmail: String): Single<CommonResponse>

    @FormUrlEncoded
    @POST("user/verify-email-change-otp")
    fun validateOTP(@Field("email") email: String, @Field("otp") otp: String): Single<CommonResponse>

    /**
     * Both page and size are non-null Ints, so both parameters are always sent.
     */
    @GET("notification/listing")
    fun getNotificationData(
            @Query("page") page: Int,
            @Query("size") size: Int): Single<NotificationDataModel>

    /**
     * The three password values go out as separate form fields.
     */
    @FormUrlEncoded
    @POST("user/change-password")
    fun changePassword(@Field("currentPassword") currentPassword: String,
                       @Field("password") password: String,
                       @Field("confirmPassword") confirmPassword: String): Single<CommonResponse>

    /**
     * Despite the set prefix this is a GET that reads the home screen items.
     */
    @GET("general/home-items")
    fun setHomeScreenData(): Single<HomeScreenDataModel>
    //community

    @GET("general/{entity}/survey/{id}")
    fun getSurvey(
            @Path("entity") entity: String,
            @Path("id") id: String,
            @Query("size") size: Int?,
            @Query("page") page: Int?
    ): Single<UserFeedBackResponse>

    /**
     * getDiscussionCount and getFeedBackCount read the same response type from different count
     * paths.
     */
    @GET("general/entity-count/discussion")
    fun getDiscussionCount(): Single<DiscussionCountResponse>

    @GET("badge/listing")
    fun getBadges(): Single<BadgesListResponse>

    /**
     * The search text is URL-encoded as a query value; getFeedBackSearch is identical apart from
     * the path.
     */
    @GET("general/entity/search/discussion")
    fun getCommunitySearch(@Query("search") search: String): Single<SearchDataListResponse>

    @GET("general/entity/search/feedback")
    fun getFeedBackSearch(@Query("search") search: String): Single<SearchDataListResponse>

    @POST("user/set-reminder")
    @FormUrlEncoded
    fun postReminderTime(@Field("setReminderAt") setReminderAt: String): Single<CommonResponse>

    /**
     * Sends only a reminder time as a form field and reads the reply as a full user profile.
     */
    @POST("user/create-guest")
    @FormUrlEncoded
    fun createGuest(@Field("setReminderAt") setReminderAt: String): Single<UserProfileResponse>

    /**
     * Reports a cancelled subscription to the server using a SubscriptionCancelRequest body.
     */
    @POST("subscription/update-cancelled")
    fun setUpdateCancelled(@Body request: SubscriptionCancelRequest): Single<CommonResponse>

    @GET("general/entity-count/feedback")
    fun getFeedBackCount(): Single<DiscussionCountResponse>

    /**
     * createElteVik, createElteVikMeditation and createSurvey share survey/create; the program
     * or meditation field name and the response type set them apart.
     */
    @POST("survey/create")
    @FormUrlEncoded
    fun createElteVik(
            @Field("program") program: String,
            @Field("rating") rating: Int,
            @Field("comment") comment: String,
            @Field("survey") survey: String
    ): Single<ElteVikSubmitResponseData>

    @POST("survey/create")
    @FormUrlEncoded
    fun createElteVikMeditation(
            @Field("meditation") meditation: String,
            @Field("rating") rating: Int,
            @Field("comment") comment: String,
            @Field("survey") survey: String
    ): Single<ElteVikSubmitResponseData>

    /**
     * Same fields as createElteVik, but the response is read as CommonResponse.
     */
    @POST("survey/create")
    @FormUrlEncoded
    fun createSurvey(
            @Field("program") program: String,
            @Field("rating") rating: Int,
            @Field("comment") comment: String,
            @Field("survey") survey: String
    ): Single<CommonResponse>

    /**
     * A POST with no body, so an empty body is sent even though it only fetches scenes.
     */
    @POST("scenes")
    fun getScenes(): Single<SceneListResponse>

    @POST("journal/create")
    fun createJournal(@Body request: CreateJournalRequest): Single<CommonResponse>

    /**
     * The id selects the journal in the path, while the body replaces its template and answers in
     * the same shape used by createJournal.
     */
    @POST("journal/{id}/update")
    fun updateJournal(
            @Path("id") id: String,
            @Body request: CreateJournalRequest): Single<CommonResponse>

    /**
     * Deletes by id alone; no body is sent.
     */
    @POST("journal/{id}/delete")
    fun deleteJournal(@Path("id") id: String): Single<CommonResponse>

    @GET("journal/my-journals")
    fun getMyJournals(): Single<MyJournalsResponse>

    @GET("journal/journal-templates")
    fun getJournals(): Single<JournalTemplatesResponse>

    /**
     * Reads the country code list from the general endpoints.
     */
    @GET("general/country-code")
    fun getCountryCode(): Single<CountryCodeResponseModel>

}
