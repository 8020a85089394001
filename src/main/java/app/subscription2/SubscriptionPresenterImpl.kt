package app.subscription2

import app.injection.base.BaseView
import app.util.AppUtility
import app.client.core.util.handleError

import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CreateSubscriptionResponse
import co.prirovex.mobile.data.model.SubscriptionCreateRequest

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SubscriptionPresenterImpl(private val apiService: ApiInterface,
                                val utility: AppUtility
):SubscriptionPresenter{
    var view: SubscriptionView? = null
    val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the attached view is not a SubscriptionView.
        this.view = view as SubscriptionView
    }

    fun createSubscription(subscriptionCreateRequest: SubscriptionCreateRequest){
        // Loading is hidden on success only; handleError covers the failure path.
        view?.showLoading()
        apiService.postBuySubscription(subscriptionCreateRequest )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<CreateSubscriptionResponse> {
                    override fun onSuccess(t: CreateSubscriptionResponse) {
                        view?.hideLoading()
                        view?.showSubscriptionCreated(t.result)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Added so detachView can cancel an in-flight purchase call.
                        disposables?.add(d)
                    }

                })
    }

    override fun detachView() {
        view = null
        // Once disposed, later subscriptions are cancelled on add, so reuse after detaching is not
        // possible.
        disposables?.dispose()
    }

}
