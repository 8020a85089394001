/*
 * Loads categories or meditations over the network and hands results to an attached view.
 * loadMeditations runs the request on the IO scheduler, delivers on the main thread and records
 * its subscription. This lets detachView both drop the view and cancel any request still in
 * flight. With no view attached, results are dropped without notice.
 */
package app.injection.home.childc

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.MeditationResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MeditationListingPresenter(private val apiInterface: ApiInterface, val utility: AppUtility) :
        CategoryPresenter {
    val disposables: CompositeDisposable
    /**
     * Null until attachView. Every callback uses ?., so replies that arrive after detachView go
     * nowhere.
     */
    var view: MeditationListingView? = null

    // A blank id loads the categories, any other id loads the meditations of that category
    fun loadMeditations(id: String) {
        view?.showLoading()
        apiInterface.getMeditationList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<MeditationResponse> {
                    override fun onSuccess(t: MeditationResponse) {
                        view?.hideLoading()
                        if (id.isBlank()) {
                            view?.showCategories(t)
                        } else {
                            view?.showMeditationList(t)

                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Collected so that detachView can cancel this request.
                        disposables.add(d)
                    }

                    override fun onError(e: Throwable) {
                        e.handleError(view, utility)

                    }

                })
    }

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException for any BaseView that is not a MeditationListingView.
        this.view = view as MeditationListingView
    }

    override fun detachView() {
        view = null
        disposables.dispose()
    }

    init {
        disposables = CompositeDisposable()
    }
}
