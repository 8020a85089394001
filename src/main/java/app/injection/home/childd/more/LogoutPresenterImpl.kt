/*
 * Sends a logout request off the main thread and reports the outcome on the main thread to an
 * attached LogoutView. The view gets showProgress before the call, then hideProgress and
 * onLogoutSuccess on success. Failures go to handleError with the same view and utility. Each
 * subscription is kept in disposables.
 */
package app.injection.home.childd.more

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.LogoutRequest
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LogoutPresenterImpl(private val api: ApiInterface, val utility: AppUtility) : LogoutPresenter {
    /**
     * Null until attachView runs, and every callback uses safe calls, so a response that arrives
     * with no view attached is dropped.
     */
    var view: LogoutView? = null
    val disposables = CompositeDisposable()
    fun logout(logoutRequest: LogoutRequest) {
        view?.showProgress()
        api.logout(logoutRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<CommonResponse> {
                    override fun onSuccess(commonResponse: CommonResponse) {
                        view?.hideProgress()
                        view?.onLogoutSuccess(commonResponse)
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
        // The cast throws ClassCastException if the given BaseView is not a LogoutView.
        this.view = view as LogoutView
    }
}
