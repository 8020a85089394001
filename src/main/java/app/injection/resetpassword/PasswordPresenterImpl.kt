/*
 * Runs password-reset, OTP and registration-profile requests against ApiInterface and reports the
 * results to a PasswordView. Each method shows loading and wraps its arguments in a request model.
 * It subscribes on the io scheduler, observes on the main thread, adds the Disposable to
 * disposables and sends failures to handleError. attachView must run before requests, and
 * detachView cancels every pending request and drops the view. Some success handlers pass the
 * whole response on. Others pass only result.message and call nothing when result is null.
 */
package app.injection.resetpassword

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError

import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.MobileNumberCheckResponse
import co.prirovex.mobile.data.ResentOTPRequest
import co.prirovex.mobile.data.VerifyResetPasswordOtp
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.ResetPasswordRequest
import co.prirovex.mobile.data.model.SendResetPasswordOtp
import co.prirovex.mobile.data.model.UpdateProfileRequest
import co.prirovex.mobile.data.model.UserProfileResponse

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PasswordPresenterImpl(private val api: ApiInterface, val utility: AppUtility) :
    PasswordPresenter {
    /**
     * Stays null until attachView and returns to null in detachView, so late results after
     * detaching are silently dropped.
     */
    var view: PasswordView? = null
    /**
     * Shared by every request method; detachView disposes it.
     */
    val disposables = CompositeDisposable()
    override fun attachView(view: BaseView) {
        this.view = view as PasswordView
    }

    override fun detachView() {
        // A disposed CompositeDisposable immediately disposes anything added later. Any request
        // made after this, even after a new attachView, is therefore cancelled as soon as it
        // subscribes.
        disposables.dispose()
        view = null;
    }

    /**
     * Resends the OTP by calling the verifyMobile endpoint, and reports the reply through
     * onMobileNumberChecked.
     */
    fun resendOtp(mobileNumber: String, countryCode: String) {
        view?.showLoading()
        api.verifyMobile(ResentOTPRequest(mobileNumber, countryCode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MobileNumberCheckResponse> {
                override fun onSuccess(t: MobileNumberCheckResponse) {
                    view?.hideLoading()
                    view?.onMobileNumberChecked(t)
                }


                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(throwable: Throwable) {
                    handleError(throwable, view, utility)
                }

            })
    }


    /**
     * Sends the caller's UpdateProfileRequest unchanged and hands back the ProfileDetailsModel.
     */
    fun updateRegistrationProfile(
        request: UpdateProfileRequest


    ) {

        view?.showLoading()
        api.updateProfileDetails(
            request
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ProfileDetailsModel> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(throwable: Throwable) {
                    handleError(throwable, view, utility)
                }

                override fun onSuccess(t: ProfileDetailsModel) {
                    view?.hideLoading()
                    view?.onProfileUpdated(t)

                }

            })

    }

    /**
     * Mobile number, session id and country code may be null. All six values go into
     * ResetPasswordRequest in the order listed.
     */
    fun resetPassword(
        mobileNumber: String?,
        otp: String,
        password: String,
        confirmPassword: String,
        sessionId: String?, countryCode: String?
    ) {

        view?.showLoading()
        // Here observeOn comes before subscribeOn, which is still fine: subscribeOn applies to the
        // source wherever it appears, and callbacks still arrive on the main thread.
        api.resetPassword(
            ResetPasswordRequest(
                mobileNumber,
                otp,
                password,
                confirmPassword,
                sessionId, countryCode
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(throwable: Throwable) {
                    handleError(throwable, view, utility)
                }

                override fun onSuccess(t: CommonResponse) {
                    view?.hideLoading()
                    // When result is null, loading is hidden but the view receives no callback.
                    t.result?.let {
                        view?.onPasswordReset(it.message)
                    }
                }

            })

    }

    /**
     * VerifyResetPasswordOtp takes its values in the order mobile number, country code, session
     * id, OTP.
     */
    fun verifyForgotOtp(mobileNumber: String?, otp: String, countryCode: String?, sessionId: String?) {
        view?.showLoading()
        api.verifyOTP(
            VerifyResetPasswordOtp(
                mobileNumber, countryCode, sessionId, otp
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(throwable: Throwable) {
                    handleError(throwable, view, utility)
                }

                override fun onSuccess(t: CommonResponse) {
                    view?.hideLoading()
                    t.result?.let {
                        view?.onOtpVerified(it.message)
                    }
                }

            })

    }

    /**
     * Returns a full UserProfileResponse rather than a message string.
     */
    fun verifyRegOtp(otp: String, mobileNumber: String?, countryCode: String?) {
        view?.showLoading()
        api.verifyAfterRegistrationOTP(
            VerifyResetPasswordOtp(
                null, mobileNumber, countryCode, otp
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<UserProfileResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(throwable: Throwable) {
                    handleError(throwable, view, utility)
                }

                override fun onSuccess(t: UserProfileResponse) {

                    view?.hideLoading()
                    view?.onRegistrationOtpVerified(t)


                }

            })

    }

    /**
     * The channel string is passed through unchanged inside SendResetPasswordOtp.
     */
    fun sendOTP(mobileNumber: String?, countryCode: String?, channel: String?) {
        view?.showLoading()
        api.sendForgotPasswordOTP(SendResetPasswordOtp(mobileNumber, countryCode, channel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(throwable: Throwable) {
                    handleError(throwable, view, utility)
                }

                override fun onSuccess(t: CommonResponse) {

                    view?.hideLoading()
                    // As in resetPassword, a null result means only hideLoading runs.
                    t.result?.let {
                        view?.onForgotOtpSent(it.message)
                    }

                }

            })

    }


}
