/*
 * Fetches a meditation by id and delivers it to an attached MeditationView. attachView must come
 * first, or results have nowhere to go. The request runs on the io scheduler and reports on the
 * main thread, with progress shown before the call and hidden on success. Errors are routed to
 * handleError. Every subscription joins disposables, and detachView disposes them all.
 */
package app.injection.home.meditationdetails

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.MeditationResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MeditationPresenter(private val apiInterface: ApiInterface, val utility: AppUtility): MeditationContract {

    var view: MeditationView? = null
    /**
     * Once disposed, a CompositeDisposable disposes anything added later, so loads started after
     * detachView are cancelled on subscription.
     */
    val disposables = CompositeDisposable()

    fun loadMeditations(id: String) {
        view?.showProgress()
        apiInterface.getMeditationList(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MeditationResponse> {
                override fun onSuccess(t: MeditationResponse) {
                    view?.hideProgress()
                    view?.showMeditation(t)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

                override fun onSubscribe(disposable: Disposable) {
                    disposables.add(disposable)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view is not a MeditationView.
        this.view = view as MeditationView
    }

    override fun detachView() {
        this.view = null
        disposables.dispose()
    }
}
