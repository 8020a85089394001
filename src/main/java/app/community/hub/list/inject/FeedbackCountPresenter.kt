/*
 * Fetches the feedback counts from the API and hands them to whichever view is attached. The
 * request runs on the IO scheduler and is observed on the main thread. Its subscription is kept in
 * a CompositeDisposable. The expected call order is attachView, then loadFeedbackCount, then
 * detachView when the view goes away. Detaching clears the subscriptions and the view reference,
 * so callbacks stop reaching a destroyed view.
 */
package app.community.hub.list.inject

import app.util.AppUtility
import app.util.handleError
import app.injection.base.BaseView
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.DiscussionCountResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FeedbackCountPresenter(
    private val apiService: ApiInterface,
    val utility: AppUtility
) : FeedbackPresenter {


    /**
     * Null until attachView runs and after detachView; results arriving with no view attached are
     * dropped.
     */
    private var attachedView: FeedbackCountView? = null
    /**
     * The field is read at call time, so a callback that runs after detachView gets null.
     */
    fun getView(): FeedbackCountView? =
        attachedView

    /**
     * clear() disposes the held subscriptions while leaving the container usable for later loads.
     */
    val disposables = CompositeDisposable()

    fun loadFeedbackCount() {
        // Progress is shown only if a view is already attached.
        attachedView?.showProgress()
        apiService.getFeedBackCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<DiscussionCountResponse> {
                override fun onSuccess(feedbackCountResponse: DiscussionCountResponse) {
                    getView()?.hideProgress()
                    getView()?.showFeedbackCount(feedbackCountResponse)
                }

                // The error and the current view, which may be null, are passed to the shared
                // handler.
                override fun onError(e: Throwable) = handleError(e, getView(), utility)

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException if the view does not implement FeedbackCountView.
        attachedView = view as FeedbackCountView
    }

    override fun detachView() {
        // This disposes any in-flight request before the view reference is dropped.
        disposables.clear()
        attachedView = null
    }

}
