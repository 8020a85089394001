/*
 * Requests a password-reset OTP for an email or mobile number and country code, then shows the
 * server's message on the attached ForgotPasswordView. attachView must come first, because every
 * callback reaches the screen only through the view field. The request runs on the IO scheduler
 * and its callbacks run on the Android main thread. Each subscription joins the shared
 * CompositeDisposable that detachView disposes.
 */
package app.injection.forgotpassword

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.SendResetPasswordOtp
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ForgotPasswordPresenter(
    private val apiInterface: ApiInterface,
    private val utility: AppUtility
) : ForgotPasswordPresenter2 {

    private var view: ForgotPasswordView? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // Throws ClassCastException unless the view implements ForgotPasswordView, so a mismatched
        // screen fails here rather than in a later callback.
        this.view = view as ForgotPasswordView
    }

    override fun detachView() {
        // Once disposed, the CompositeDisposable disposes anything added later, so a sendPasswordResetLink after
        // detaching is cancelled as it subscribes.
        disposables.dispose()
        view = null
    }

    fun sendPasswordResetLink(email: String?, mobileNumber: String?, countryCode: String?) {
        // With no view attached, the loading step is skipped but the request is still sent.
        view?.showLoading()
        apiInterface.sendForgotPasswordOTP(
            SendResetPasswordOtp(
                email = email,
                mobileNumber = mobileNumber,
                countryCode = countryCode
            )

        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
            Schedulers.io()).
            subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    view?.hideLoading()
                    // The message is shown only when result is non-null, but loading is hidden
                    // either way.
                    t.result?.let { view?.showMessage(it.message) }
                }

                override fun onError(e: Throwable) {
                  handleError(e, view, utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }
}
