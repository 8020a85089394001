/*
 * Drives the notification list screen by fetching a page of notifications, the unread count, or
 * deleting one notification by id. Each request runs on the io scheduler and delivers its result
 * on the main thread to the attached NotificationView. Loading is shown before a request and
 * hidden on success, and errors go to handleError together with the view and utility. attachView
 * must come first, or results are dropped because the view is null. detachView clears every
 * tracked subscription, which cancels requests still in flight, and then drops the view.
 */
package app.notifications

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.NotificationDeleteRequest
import co.prirovex.mobile.data.model.NotificationDataModel
import co.prirovex.mobile.data.model.NotificationDeletedResponse
import co.prirovex.mobile.data.model.UnreadNotificationCountResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationListPresenter(
    apiInterface: ApiInterface,
    val utility: AppUtility
) : NotificationPresenter2 {

    private val apiService = apiInterface
    /**
     * Nullable so that results arriving after detach are ignored through safe calls.
     */
    private var view: NotificationView? = null
    /**
     * clear() disposes the held subscriptions but leaves the container usable, so the presenter
     * can be attached again.
     */
    private val disposables = CompositeDisposable()

    fun loadUnreadCount() {
        view?.showLoading()

        apiService.getUnreadCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<UnreadNotificationCountResponse> {
                override fun onSuccess(response: UnreadNotificationCountResponse) {
                    view?.hideLoading()
                    view?.onUnreadCountLoaded(response)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // This path does not call hideLoading itself; the view passed in may be null after
                // detach.
                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }
            })
    }


    /**
     * A BaseView that is not a NotificationView fails here with ClassCastException.
     */
    override fun attachView(view: BaseView) {
        this.view = view as NotificationView
    }

    override fun detachView() {
        disposables.clear()
        view = null
    }

    /**
     * offset and limit are passed to the API unchanged, and the view receives the raw page model.
     */
    fun loadNotifications(offset: Int, limit: Int) {
        view?.showLoading()
        apiService.getNotificationData(offset, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<NotificationDataModel> {
                override fun onSuccess(response: NotificationDataModel) {
                    view?.hideLoading()
                    view?.onNotificationsLoaded(response)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }
            })
    }

    fun deleteNotification(notificationId: String) {
        view?.showLoading()

        // The id is wrapped in a request body instead of being sent as a bare parameter.
        val request = NotificationDeleteRequest(notificationId)

        apiService.deleteNotification(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<NotificationDeletedResponse> {
                override fun onSuccess(response: NotificationDeletedResponse) {
                    view?.hideLoading()
                    view?.onNotificationDeleted(response)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }
            })
    }

}
