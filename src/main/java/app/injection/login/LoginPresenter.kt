/*
 * Runs the login and sign-up network calls for a SignUpView. Each call shows loading, works on the
 * io scheduler and delivers its result on the main thread. On success it hides loading and passes
 * the result to one view callback; on failure it calls handleError. All subscriptions share one
 * CompositeDisposable, so attachView must come first for results to reach a view, and detachView
 * cancels every call still in flight.
 */
package app.injection.login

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

class LoginPresenter(private val apiInterface: ApiInterface, val utility: AppUtility) : SignUpPresenter {

    /**
     * Null before attachView and after detachView; every callback uses safe calls, so results that
     * arrive while detached are dropped.
     */
    var view: SignUpView? = null
    /**
     * Shared by all requests; once detachView disposes it, each later add disposes the new
     * subscription at once, so this presenter cannot be reused after detaching.
     */
    val disposables = CompositeDisposable()

    fun verifyMobileNumber(mobileNumber: String, countryCode: String) {
        view?.showLoading()
        apiInterface.verifyMobile(ResentOTPRequest(mobileNumber, countryCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<MobileNumberCheckResponse> {
                    override fun onSuccess(response: MobileNumberCheckResponse) {
                        view?.hideLoading()
                        view?.onMobileNumberChecked(response)
                    }

                    // Loading is not hidden here; the error, the view, which may be null, and
                    // utility all go to handleError.
                    override fun onError(throwable: Throwable) {
                        handleError(throwable, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    fun loginWithFacebook(token: String, accountId: String) {
        view?.showLoading()
        // The map step runs after observeOn, so FbLoginMapper executes on the main thread before
        // onRegistered gets its RegistrationResult.
        apiInterface.loginFBUser(FBLoginRequest(token, accountId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FbLoginMapper)
                .subscribe(object : SingleObserver<RegistrationResult> {
                    override fun onSuccess(t: RegistrationResult) {
                        view?.hideLoading()
                        view?.onRegistered(t)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    override fun signUp(firstName: String?, lastName: String?, gender: String?, email: String, mobileNumber: String?, name: String, marketingOk: Boolean?, referralCode: String?) {
        view?.showLoading()
        // Each parameter goes to the CreateUserRequest field it is named against here, so
        // reordering the signature leaves the request unchanged.
        apiInterface.registerUser(CreateUserRequest(accessToken = firstName,
                inviteCode = lastName, fbProfileId = gender, email = email,
                password = mobileNumber, name = name,
                isNativeEmail = marketingOk, mobileNumber = referralCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<UserProfileResponse> {
                    override fun onSuccess(response: UserProfileResponse) {
                        view?.hideLoading()
                        view?.onSignUpSuccess(response)
                    }

                    override fun onError(throwable: Throwable) {
                        handleError(throwable, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    /**
     * isCheckRequest may be null and is passed on as it is.
     */
    fun loginUser(email: String, password: String, isCheckRequest: Boolean?, countryCode: String, mobileNumber: String) {
        view?.showLoading()
        // The API takes isCheckRequest last, after the phone fields.
        apiInterface.loginUser(email, password, countryCode, mobileNumber, isCheckRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<UserProfileResponse> {
                    // Like signUp, this passes the response on even when result is null.
                    override fun onSuccess(t: UserProfileResponse) {
                        view?.hideLoading()
                        view?.onLoginSuccess(t)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException unless the view is a SignUpView.
        this.view = view as SignUpView
    }

    override fun detachView() {
        this.view = null
        // Disposing cancels pending requests so their callbacks never run after the view is gone.
        disposables.dispose()
    }

    // Converts the Facebook login response into a registration result
    object FbLoginMapper : Function<FBLoginResponse, RegistrationResult> {
        /**
         * A null result gives a RegistrationResult that received nothing from the response rather
         * than an error; otherwise the fields are copied one by one.
         */
        override fun apply(t: FBLoginResponse): RegistrationResult {
            val result = RegistrationResult()
            t.result?.let {
                result.isMobileVerified = it.isMobileVerified
                result.profile = it.profile
                result.status = it.status
                result.mobileNumber = it.mobileNumber
                result.isMobileVerified = it.isMobileVerified
                result.email = it.email
                result.id = it.id
                result.token = it.token
            }
            return result
        }
    }
}
