/*
 * Fetches the meditation list from the API and hands the result to the attached view. attachView
 * must be called before loadMeditationList. Until then view is null, and every view?. call,
 * including the progress spinner and the result, does nothing. Each subscription is collected in
 * disposables.
 */
package app.community.meditations.inject

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.MeditationListResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MeditationListPresenterImpl(private val apiInterface: ApiInterface,
                                  private val utility: AppUtility
) : MeditationListPresenter {
    private val disposables = CompositeDisposable()
    private var view: MeditationListView? = null
    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException if the given view does not implement
        // MeditationListView.
        this.view = view as MeditationListView
    }

    fun loadMeditationList() {
        view?.showProgress()
        // The request runs on the IO scheduler, and the observer callbacks run on the main thread,
        // so the view can be touched from them directly.
        apiInterface.getMeditationList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<MeditationListResponse> {
                    override fun onSuccess(t: MeditationListResponse) {
                        view?.hideProgress()
                        view?.showMeditationList(t)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onError(e: Throwable) {
                        // Failures go to handleError with the same nullable view.
                        handleError(e, view, utility)
                    }
                })
    }

}
