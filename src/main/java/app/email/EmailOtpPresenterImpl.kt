/*
 * Drives an email change: it sends an OTP to an address, validates that OTP, then submits the new
 * and confirmed address. Each method shows loading on the attached view and runs the ApiInterface
 * Single on the io scheduler. It delivers the result on the Android main thread and passes the
 * CommonResponse to the matching EmailOtpView callback. Failures go to handleError together with
 * the view and utility. Call attachView before any request, because every view call is null-safe
 * and would otherwise do nothing.
 */
package app.email

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError

import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EmailOtpPresenterImpl(private val api: ApiInterface, val utility: AppUtility) :
    EmailOtpPresenter {
    /**
     * Stays null until attachView runs, and every callback below skips it while it is null.
     */
    var view: EmailOtpView? = null
    /**
     * Collects the subscription of each request made by the three methods so they can be disposed
     * together.
     */
    val disposables = CompositeDisposable()

    fun sendOtp(email: String) {

        view?.showLoading()
        api.sendEmailToChangeOtp(email)
            .subscribeOn(Schedulers.io())

            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSubscribe(d: Disposable) {
                    // Adding the Disposable here, before any result arrives, lets disposing the
                    // container cancel a request that is still running.
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {

                    // Only the success path calls hideLoading directly, so what the view shows
                    // after a failure depends on handleError.
                    handleError(e, view, utility)
                }

                override fun onSuccess(data: CommonResponse) {
                    view?.hideLoading()
                    view?.onEmailOtpSent(data)
                }


            })

    }


    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view given does not implement EmailOtpView.
        this.view = view as EmailOtpView
    }

    /**
     * Sends the email and OTP together, so the server matches the code to that address.
     */
    fun verifyOtp(email: String, otp: String) {

        view?.showLoading()
        api.validateOTP(email, otp)
            .subscribeOn(Schedulers.io())

            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {

                    handleError(e, view, utility)
                }

                override fun onSuccess(data: CommonResponse) {
                    view?.hideLoading()
                    view?.onOtpValidated(data)
                }


            })

    }

    /**
     * Arguments go to the API in the order new address, OTP, confirmation, which differs from the
     * parameter order of most callers' mental model.
     */
    fun changeEmail(newEmailAddress:String,otp:String, confirmEmailAddress:String) {
        view?.showLoading()
        api.changeEmail(newEmailAddress, otp,confirmEmailAddress)
            .subscribeOn(Schedulers.io())

            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {

                    handleError(e, view, utility)
                }

                override fun onSuccess(data: CommonResponse) {
                    view?.hideLoading()
                    view?.onEmailChanged(data)
                }

            })
    }
}
