/*
 * Fetches discussion counts for an attached DiscussionCountView. The request runs on the io
 * scheduler and reports on the main thread. Its Disposable goes into a CompositeDisposable so
 * detachView can cancel it.
 */
package app.community.hub.inject

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.DiscussionCountResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DiscussionPresenterImpl (private val apiInterface : ApiInterface, private val utility: AppUtility): DiscussionPresenter  {
    private val disposables = CompositeDisposable()
    /**
     * Null until attachView and after detachView; callbacks are skipped while null.
     */
    private var view: DiscussionCountView? = null

    fun loadDiscussionCount () {
        view?.showLoading()
        apiInterface.getDiscussionCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<DiscussionCountResponse> {
                override fun onSuccess(plansResponse: DiscussionCountResponse) {
                    view?.hideLoading()
                    view?.showDiscussionCount(plansResponse)

                }

                override fun onError(e: Throwable) {
                    // The view may be null here, and handleError receives it as it is.
                    handleError(e, view, utility)

                }
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException for any view that is not a DiscussionCountView.
        this@DiscussionPresenterImpl.view = view as DiscussionCountView
    }

    override fun detachView() {
        // clear cancels the pending request but leaves the container usable, so a later attach and
        // load still work.
        disposables.clear()
        view = null
    }

}
