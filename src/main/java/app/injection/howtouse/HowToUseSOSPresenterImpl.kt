/*
 * Loads the how-to-use SOS guide: fetchHowToUseSOS shows loading, requests the guide on the io
 * scheduler and hands the response to the attached HowToUseSOSView on the main thread, routing
 * failures to handleError. The subscription is kept in a CompositeDisposable that detachView
 * disposes.
 */
package app.injection.howtouse

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.HowToUseSOSResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HowToUseSOSPresenterImpl(private val apiService: ApiInterface,
                               private val utility: AppUtility)
    : HowToUseSOSPresenter {

    private var view: HowToUseSOSView? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // Throws ClassCastException for a view that is not a HowToUseSOSView.
        this.view = view as HowToUseSOSView
    }

    override fun detachView() {
        view = null
        // dispose, unlike clear, leaves the container disposed, so any subscription added after
        // this is disposed immediately when added.
        disposables.dispose()
    }

    fun fetchHowToUseSOS(){
        view?.showLoading()
        apiService.getHowToUseSOS()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<HowToUseSOSResponse> {
                    override fun onSuccess(response: HowToUseSOSResponse) {
                        view?.hideLoading()
                        view?.onSosGuideLoaded(response)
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
