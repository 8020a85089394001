/*
 * Fetches quick-start content from ApiInterface on the IO scheduler and hands the result to an
 * attached QuickStartView on the main thread. attachView must come first: every callback reaches
 * the view through a nullable field and does nothing while it is null. Each subscription is added
 * to one CompositeDisposable that detachView disposes. A disposed CompositeDisposable disposes
 * anything added to it at once, so a load started after detach never delivers. The two loaders
 * differ only in endpoint, response type and the view method they call.
 */
package app.quickstart

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.QuickStartResponseNew
import co.prirovex.mobile.data.model.QuickStartResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QuickStartPresenter2(
    private val apiInterface: ApiInterface,
    val utility: AppUtility
) : QuickStartPresenter {

    var view: QuickStartView? = null
    val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view is not a QuickStartView.
        this.view = (view as QuickStartView)
    }

    override fun detachView() {
        view = null
        // Cancels in-flight requests so their callbacks cannot reach the cleared view.
        disposables.dispose()
    }

    fun loadNewQuickStartData() {
        view?.showLoading()

        apiInterface.getNewQuickStartData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<QuickStartResponseNew> {
                override fun onSubscribe(d: Disposable) {
                    // Registering the subscription here lets detachView cancel it.
                    disposables.add(d)
                }

                override fun onSuccess(t: QuickStartResponseNew) {
                    view?.hideLoading()
                    view?.showNewQuickStart(t)
                }

                override fun onError(e: Throwable) {
                    // handleError receives the view as it is now, which may be null after detach.
                    handleError(e, view, utility)
                }
            })
    }

    /**
     * Same flow as loadNewQuickStartData, using the older endpoint and response model.
     */
    fun loadQuickStartData() {
        view?.showLoading()

        apiInterface.getQuickStartData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<QuickStartResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(t: QuickStartResponse) {
                    view?.hideLoading()
                    view?.showQuickStart(t)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }
}
