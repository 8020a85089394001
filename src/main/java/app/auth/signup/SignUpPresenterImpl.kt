/*
 * Drives the sign-up screen's network calls and hands each answer to an attached SignUpView.
 * Registration, Facebook login and the mobile number check each run one Single on the io scheduler
 * and observe it on the main thread. Each subscription goes into a shared CompositeDisposable.
 * FBLoginMapper first converts the Facebook answer into the same RegistrationResult shape the view
 * shows. attachView must come first for results to reach the screen, and detachView drops the view
 * and disposes every pending call.
 */
package app.auth.signup

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.CreateUserRequest
import co.prirovex.mobile.data.FBLoginRequest
import co.prirovex.mobile.data.MobileNumberCheckResponse
import co.prirovex.mobile.data.ResentOTPRequest
import co.prirovex.mobile.data.model.FBLoginResponse
import co.prirovex.mobile.data.model.RegistrationResult
import co.prirovex.mobile.data.model.UserProfileResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class SignUpPresenterImpl(private val apiInterface: ApiInterface,
                          private val utility: AppUtility) : SignUpPresenter {
    /**
     * Null before attachView and after detachView; the safe calls make late callbacks do nothing.
     */
    private var view: SignUpView? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException if given any other BaseView.
        this.view = view as SignUpView
    }

    override fun signUp(countryCode: String?, mobileNumber: String?, password: String?,
                        email: String, deviceId: String?, name: String, acceptTerms: Boolean?,
                        gender: String?, city: String?, dateOfBirth: String?, referralCode: String?) {
        view?.showLoading()
        // The arguments are passed by position into the request, and the trailing constructor
        // argument is always null here.
        apiInterface.registerUser(
                CreateUserRequest(countryCode, mobileNumber, password, email, deviceId,
                        name, acceptTerms, city, gender, dateOfBirth, referralCode, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<UserProfileResponse> {
                    override fun onSuccess(response: UserProfileResponse) {
                        view?.hideLoading()
                        // The server's user profile goes to the view unchanged; the view decides
                        // what to do with it.
                        view?.showUserProfile(response)
                    }

                    override fun onError(throwable: Throwable) {
                        throwable.handleError(view, utility)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        disposables.add(disposable)
                    }
                })
    }

    /**
     * Exchanges a Facebook access token and profile id for the app's login result, which is
     * converted before it reaches the view.
     */
    fun loginWithFacebook(token:String,accountId:String){
        apiInterface.loginFBUser(FBLoginRequest(fbAccessToken = token,fbProfileId = accountId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FBLoginMapper())
                .subscribe(object :SingleObserver<RegistrationResult>{
                    override fun onSuccess(response: RegistrationResult) {
                        view?.hideLoading()
                        view?.showRegistration(response)
                    }

                    override fun onError(throwable: Throwable) {
                        // Mapping happens inside the chain, so any exception thrown by
                        // FBLoginMapper also arrives here.
                        throwable.handleError(view,utility)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        disposables.add(disposable)
                    }
                })
    }

    /**
     * Sends the number and country code to the server; the view decides what the
     * MobileNumberCheckResponse means.
     */
    fun verifyMobile(mobileNumber: String,countryCode:String) {
        view?.showLoading()
        apiInterface.verifyMobile(ResentOTPRequest(mobileNumber,countryCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<MobileNumberCheckResponse> {
                    override fun onSuccess(response: MobileNumberCheckResponse) {
                        view?.hideLoading()
                        view?.showMobileNumberCheck(response)
                    }

                    override fun onError(throwable: Throwable) {
                        throwable.handleError(view, utility)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        disposables.add(disposable)
                    }
                })
    }

    override fun detachView() {
        view = null
        // dispose cancels all pending calls, and afterwards any subscription added to this
        // container is disposed at once, unlike clear.
        disposables.dispose()
    }

    // Copies the Facebook login data into the registration result shown by the view
    internal class FBLoginMapper : Function<FBLoginResponse,RegistrationResult>{
        /**
         * Always returns a new RegistrationResult; a response whose result is null yields one with
         * every field left at its default.
         */
        override fun apply(response: FBLoginResponse): RegistrationResult {
            val registrationResult = RegistrationResult()
            // Fields are copied one by one, so a field added to both models stays unmapped until a
            // line for it is added here.
            response.result?.let {
                registrationResult.isMobileVerified = it.isMobileVerified
                registrationResult.profile = it.profile
                registrationResult.status = it.status
                registrationResult.mobileNumber = it.mobileNumber
                registrationResult.isMobileVerified = it.isMobileVerified
                registrationResult.email = it.email
                registrationResult.id = it.id
                registrationResult.token = it.token
                registrationResult.badges = it.badges
            }
            return registrationResult
        }
    }

}
