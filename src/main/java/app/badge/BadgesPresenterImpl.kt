/*
 * Fetches the badge list from the API and hands it to the attached BadgesView. attachView must
 * come first, and loadBadges runs the request on the io scheduler and delivers the result on the
 * main thread. Each subscription is kept in disposables so that detachView can drop the view and
 * cancel any request still running. Errors go to handleError along with the current view.
 */
package app.badge

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.BadgesListResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BadgesPresenterImpl(private val apiInterface: ApiInterface, private val utility: AppUtility) : BadgesPresenter {
    private var view: BadgesView? = null
    private val disposables : CompositeDisposable = CompositeDisposable()


    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view passed in is not a BadgesView.
        this.view = view as BadgesView
    }

    fun loadBadges() {
        view?.showLoading()
        apiInterface.getBadges()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<BadgesListResponse> {
                override fun onSuccess(response: BadgesListResponse) {
                    // After detachView the view is null, and these safe calls do nothing.
                    view?.hideLoading()
                    view?.onBadgesLoaded(response)
                }

                override fun onError(e: Throwable) {
                    handleError(e,view,utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun detachView() {
        view = null
        // A disposed CompositeDisposable disposes anything added later right away, so calling
        // loadBadges after this cancels the new request.
        disposables.dispose()
    }


}
