/*
 * Sends subscription requests to the server: buying one, loading the current one and marking it
 * cancelled. Every call runs on the io scheduler, answers on the main thread and stores its
 * Disposable in disposables, which detachView disposes after clearing view. The purchase reports
 * to this package's SubscriptionView. Details and cancellation reach the screen only when the
 * attached view also implements app.splash.inject.SubscriptionView. Purchase errors go through
 * handleError, and the other two go through splashError.
 */
package app.subscription2

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError

import co.prirovex.mobile.R
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.CreateSubscriptionResponse
import co.prirovex.mobile.data.model.SubscriptionCancelRequest
import co.prirovex.mobile.data.model.SubscriptionCreateRequest
import co.prirovex.mobile.data.model.SubscriptionDetailsResponseModel

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class SubscriptionPresenterImpl(private val apiService: ApiInterface,
                                val utility: AppUtility
):SubscriptionPresenter{
    /**
     * Null before attachView and after detachView. Callbacks read it when they fire, so answers
     * that arrive after detaching reach no view.
     */
    var view: SubscriptionView? = null
    val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // A view that is not this package's SubscriptionView makes the cast throw
        // ClassCastException.
        this.view = view as SubscriptionView
    }

    fun createSubscription(subscriptionCreateRequest: SubscriptionCreateRequest){
        // The loading state shown here is cleared on success. On failure it is left to
        // handleError.
        view?.showLoading()
        apiService.postBuySubscription(subscriptionCreateRequest )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<CreateSubscriptionResponse> {
                    override fun onSuccess(t: CreateSubscriptionResponse) {
                        view?.hideLoading()
                        // The result must be non-null, because `!!` throws NullPointerException
                        // inside this main-thread callback.
                        view?.showSubscriptionCreated(t.result!!)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables?.add(d)
                    }

                })
    }

    /**
     * Loads the user's subscription as the server has it; only the splash screen asks for it.
     */
    fun loadSubscriptionDetails() {
        apiService.getSubscriptionDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SubscriptionDetailsResponseModel> {
                    // The safe cast means details are ignored when the attached view lacks the
                    // splash interface.
                    override fun onSuccess(t: SubscriptionDetailsResponseModel) {
                        (view as? app.splash.inject.SubscriptionView)?.onSubscriptionDetailsLoaded(t)
                    }

                    override fun onError(e: Throwable) {
                        splashError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                })
    }

    /**
     * Tells the server the store subscription no longer renews; no progress is shown.
     */
    fun cancelSubscription(subscriptionCancelRequest: SubscriptionCancelRequest) {
        apiService.setUpdateCancelled(subscriptionCancelRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<CommonResponse> {
                    override fun onSuccess(t: CommonResponse) {
                        (view as? app.splash.inject.SubscriptionView)?.onSubscriptionCancelled(t)
                    }

                    override fun onError(e: Throwable) {
                        splashError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                })
    }

    /**
     * An error body goes to onErrorResponse; no answer at all (no network) ends in
     * showErrorAndExit.
     */
    private fun splashError(e: Throwable) {
        // Without the splash interface, errors are dropped here as well.
        val splashView = view as? app.splash.inject.SubscriptionView ?: return
        // Only an HttpException can carry a response. Any other throwable, or an HttpException
        // whose response() is null, leaves this null and takes the exit branch.
        val response = (e as? HttpException)?.response()
        if (response != null) {
            splashView.onErrorResponse(utility.parseError(response))
        } else {
            splashView.showErrorAndExit(R.string.error_unknown)
        }
    }

    override fun detachView() {
        view = null
        // Once disposed, an RxJava CompositeDisposable immediately disposes anything added later,
        // so requests started after detaching are cancelled as they subscribe.
        disposables?.dispose()
    }

}
