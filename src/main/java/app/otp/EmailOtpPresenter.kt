/*
 * Sends an email OTP request and passes the result to an attached OtpView. attachView must be
 * called first, because the view is null until then and the progress and result calls are skipped
 * without notice. The request runs on the io scheduler and its callbacks run on the main thread.
 * Each subscription is added to disposables.
 */
package app.otp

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

class EmailOtpPresenter(
    private val apiInterface: ApiInterface,
    val utility: AppUtility
) : OtpPresenter {
    var view: OtpView? = null
    val disposables = CompositeDisposable()

    fun sendOtpToEmail(email: String) {
        view?.showProgress()
        apiInterface.sendEmailToChangeOtp(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()
                    view?.onOtpSent(t)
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
        // Passing a BaseView that is not an OtpView makes this cast throw ClassCastException.
        this.view = view as OtpView
    }
}
