/*
 * Sends a profile update to the API and shows the returned profile on an attached ProfileView.
 * Calls are expected in the order attachView, updateProfile, detachView. The request runs on the
 * io scheduler and its results arrive on the main thread.
 */
package app.injection.updatephone

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.UpdateProfileRequest
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfilePresenterImpl(private val apiInterface: ApiInterface, val utility: AppUtility):ProfilePresenter {

    /**
     * Readable from outside, but only attachView and detachView can change it.
     */
    var view: ProfileView? = null
        private set
    val disposables = CompositeDisposable()

    fun updateProfile(request: UpdateProfileRequest) {
        view?.showLoading()
        apiInterface.updateProfileDetails(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ProfileDetailsModel> {
                override fun onSuccess(data: ProfileDetailsModel) {
                    view?.hideLoading()
                    view?.showProfile(data)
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
        this.view = view as ProfileView
    }

    override fun detachView() {
        view = null
        // Disposing the composite cancels pending requests. Any subscription added afterwards is
        // disposed at once, so an updateProfile call after detaching delivers nothing.
        disposables.dispose()
    }
}
