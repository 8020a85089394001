/*
 * Submits ratings for tools, meditations and programs through overloads of apiInterface.rate, each
 * run on an IO thread with results observed on the main thread. The three public methods follow
 * one pattern. Each shows progress and sends the request. On success it hides progress and passes
 * the CommonResponse to onRated; on failure it hands the error to handleError. Every subscription
 * is added to the shared disposables, and attachView must be called before a rate method for the
 * callbacks to reach a view.
 */
package app.presenter.rating

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.RateMeditationRequest
import co.prirovex.mobile.data.model.RateProgramRequest
import co.prirovex.mobile.data.model.RateToolsRequest
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RatingPresenter(private val apiInterface: ApiInterface, val utility: AppUtility) :
    RatingContract {

    var view: RatingView? = null
    val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // Casting throws ClassCastException if the given view is not a RatingView.
        this.view = view as RatingView
    }

    /**
     * Sends a tool rating; the rate overload is chosen by the RateToolsRequest argument type.
     */
    fun rateTools(rateToolsRequest: RateToolsRequest) {
        view?.showProgress()
        apiInterface.rate(rateToolsRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()
                    view?.onRated(t)
                }

                // Unlike onSuccess, hideProgress is not called here; the error, the view and
                // utility all go to handleError.
                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

                override fun onSubscribe(d: Disposable) {
                    // Kept in disposables so that pending rating requests can be cancelled
                    // together.
                    disposables.add(d)
                }
            })
    }

    /**
     * Sends a meditation rating through the RateMeditationRequest overload of rate, with the same
     * callbacks as rateTools.
     */
    fun rateMeditation(rateToolsRequest: RateMeditationRequest) {
        view?.showProgress()
        apiInterface.rate(rateToolsRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()
                    view?.onRated(t)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    /**
     * Sends a program rating through the RateProgramRequest overload, again with identical
     * callbacks.
     */
    fun rateProgram(rateToolsRequest: RateProgramRequest) {
        view?.showProgress()
        apiInterface.rate(rateToolsRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()
                    view?.onRated(t)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }
}
