/*
 * Fetches the interest listing for WelcomeFragment off the main thread and delivers the result on
 * the main thread. The view is held from attachView until detachView. Every callback goes through
 * the nullable view, so a result that arrives after detach is not shown.
 */
package app.injection.provider

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.InterestResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WelcomePresenterImpl(private val apiInterface: ApiInterface, val utility: AppUtility) : WelcomePresenter {

    val disposables = CompositeDisposable()
    var view: WelcomeView? = null

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view is not a WelcomeView.
        this.view = view as WelcomeView
    }

    override fun detachView() {
        view = null
        // clear() cancels the pending request but keeps the composite usable, so a reattached view
        // can fetch again.
        disposables.clear()
    }

    fun fetchInterests() {
        view?.showProgress()
        // Network work runs on the io scheduler and callbacks run on the main thread, which the
        // view methods need because they touch widgets.
        apiInterface.getInterestListing().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<InterestResponse> {
            override fun onSuccess(response: InterestResponse) {
                view?.hideProgress()
                view?.showInterests(response)


            }

            override fun onError(throwable: Throwable) {
                handleError(throwable, view, utility)
            }

            override fun onSubscribe(d: Disposable) {
                // Keeping the disposable lets detachView cancel this request.
                disposables.add(d)
            }
        })


    }
}
