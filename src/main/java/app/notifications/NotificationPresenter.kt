/*
 * Sends a profile notification-settings update and hands the returned profile to the attached
 * ProfileNotificationView on the main thread, after the request has run on the io scheduler.
 * Loading is shown first and hidden on success, and failures go to handleError. The lifecycle
 * matches the list presenter: attach before calling, and detach clears in-flight subscriptions and
 * drops the view.
 */
package app.notifications

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.UpdateNotificationRequest
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationPresenter(
    apiInterface: ApiInterface,
    val utility: AppUtility
) :
    ProfileNotificationPresenter {

    private val apiService = apiInterface
    private var view: ProfileNotificationView? = null
    private val disposables = CompositeDisposable()

    fun updateProfileNotification(request: UpdateNotificationRequest) {
        view?.showLoading()

        apiService.updateProfileNotification(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ProfileDetailsModel> {
                override fun onSuccess(profile: ProfileDetailsModel) {
                    view?.hideLoading()
                    view?.showProfileUpdated(profile)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // Any other BaseView fails this cast.
        this.view = view as ProfileNotificationView
    }

    override fun detachView() {
        disposables.clear()
        view = null
    }

}
