/*
 * Sends a password reset request and reports the outcome to an attached ResetPasswordView.
 * attachView stores the view. resetPassword shows loading, sends the request on the io scheduler
 * and delivers the answer on the main thread. There, the result message is shown, or the error
 * goes to the shared handler. Each subscription is kept in a CompositeDisposable.
 */
package app.auth.resetpassword

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ResetPasswordRequest
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ResetPasswordPresenterImpl(private val apiInterface: ApiInterface,
                                 private val utility: AppUtility) : ResetPasswordPresenter {
    /**
     * Null until attachView is called; every callback uses safe calls, so callbacks do nothing
     * while no view is held.
     */
    private var view: ResetPasswordView? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException if the view is not a ResetPasswordView.
        this.view = view as ResetPasswordView
    }

    /**
     * mobileNumber, countryCode and email may be null and go into the request exactly as given.
     */
    fun resetPassword(mobileNumber: String?, otp: String, password: String,
                      confirmPassword: String, countryCode: String?, email: String?) {
        view?.showLoading()
        apiInterface.resetPassword(ResetPasswordRequest(mobileNumber, otp, password,
                confirmPassword, countryCode, email))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : SingleObserver<CommonResponse> {
                    override fun onSuccess(response: CommonResponse) {
                        view?.hideLoading()
                        // A response with a null result hides loading but shows no message.
                        response.result?.let { result ->
                            view?.showMessage(result.message)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        throwable.handleError(view, utility)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        disposables.add(disposable)
                    }
                })
    }
}
