/*
 * Fetches subscription details and sends cancel requests through the API, passing each result to
 * the attached SubscriptionView. Both calls run on the IO scheduler, deliver on the main thread
 * and add their subscription to one CompositeDisposable; errors go to handleError with the view
 * and utility. detachView clears the view and disposes that composite. Any call made afterwards is
 * disposed as soon as its subscription is added, since a disposed CompositeDisposable disposes
 * whatever is added to it.
 */
package app.subscription

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.SubscriptionCancelRequest
import co.prirovex.mobile.data.model.SubscriptionDetailsResponseModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SubscriptionPresenter(private val apiInterface: ApiInterface, val utility: AppUtility): SubscriptionContract {

    var view: SubscriptionView? = null
        private set
    val disposables = CompositeDisposable()

    fun fetchSubscriptionDetails() {
        view?.showProgress()

        apiInterface.getSubscriptionDetails()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SubscriptionDetailsResponseModel> {
                override fun onSuccess(response: SubscriptionDetailsResponseModel) {
                    view?.hideProgress()
                    view?.showSubscriptionDetails(response)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    /**
     * Unlike the fetch, no progress indicator is shown, and on success the response goes straight
     * to showCancelResult.
     */
    fun cancelSubscription(subscriptionCancelRequest: SubscriptionCancelRequest) {
        apiInterface.setUpdateCancelled(subscriptionCancelRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(response: CommonResponse) {
                    view?.showCancelResult(response)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // Throws ClassCastException unless the view implements SubscriptionView.
        this.view = view as SubscriptionView
    }

    override fun detachView() {
        // The view is cleared before disposal, so any null-safe callback that still runs finds no
        // view.
        this.view = null
        disposables.dispose()
    }
}
