/*
 * Declares FeedbackPresenter, a BasePresenter with no extra members, and FeedBackPresenter, which
 * fetches a page of survey feedback through ApiInterface.getSurvey and passes the response to the
 * attached FeedBackView. Calls run on the IO scheduler with callbacks on the main thread, and
 * failures go to handleError. attachView must come before loadFeedBack. detachView clears pending
 * requests while keeping the presenter reusable.
 */
package app.injection.userfeedback

import app.injection.base.BasePresenter
import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.UserFeedBackResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

interface FeedbackPresenter : BasePresenter

class FeedBackPresenter(private val apiInterface: ApiInterface, private val utility: AppUtility) :
    FeedbackPresenter {
    private var view: FeedBackView? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // Throws ClassCastException unless the view is a FeedBackView.
        this.view = view as FeedBackView
    }

    override fun detachView() {
        disposables.clear()
        view = null
    }

    /**
     * limit is passed as getSurvey's size argument; entity, id and page pass through under the
     * same names.
     */
    fun loadFeedBack(entity: String, id: String, page: Int, limit: Int) {
        view?.showLoading()
        apiInterface.getSurvey(
            entity = entity, id = id, page = page, size = limit
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<UserFeedBackResponse> {
                override fun onSuccess(t: UserFeedBackResponse) {
                    view?.hideLoading()
                    view?.showSurvey(t) }

                override fun onError(e: Throwable) { handleError(e, view, utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

}
