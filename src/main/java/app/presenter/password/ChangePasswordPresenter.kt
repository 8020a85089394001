/*
 * Sends a password change request to the API on an IO thread and delivers the outcome to an
 * attached ChangePasswordView on the main thread. changePassword shows progress and subscribes a
 * ChangePasswordObserver, whose success callback hides progress and passes the CommonResponse on,
 * while errors go to handleError. attachView must run first so that the view callbacks reach a
 * view, and each subscription is kept in disposables.
 */
package app.presenter.password

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangePasswordPresenter(private val apiInterface: ApiInterface, val utility: AppUtility) : ChangePasswordContract {

    var view: ChangePasswordView? = null
    val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException if the view does not implement ChangePasswordView.
        this.view = view as ChangePasswordView
    }

    fun changePassword(oldPassword: String?, newPassword: String?, confirmPassword: String?) {
        view?.showProgress()
        // No request is made when any of the three fields is null.
        if (oldPassword != null && newPassword != null && confirmPassword != null)
            apiInterface.changePassword(oldPassword, newPassword, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChangePasswordObserver())
    }

    inner class ChangePasswordObserver : SingleObserver<CommonResponse> {

        override fun onSuccess(t: CommonResponse) {
            view?.hideProgress()
            view?.onPasswordChanged(t)
        }

        override fun onError(e: Throwable) {
            handleError(e, view, utility)
        }

        /**
         * The Disposable is stored so the request can be cancelled through disposables.
         */
        override fun onSubscribe(d: Disposable) {
            disposables.add(d)
        }
    }
}
