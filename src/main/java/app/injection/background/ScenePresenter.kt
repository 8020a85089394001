/*
 * Fetches scenes from the API on an io thread and reports to the attached view on the main thread:
 * loading first, then scenes, an empty state, or an error through handleError. The subscription is
 * kept in a disposable set so detachView can cancel an in-flight request before dropping the view.
 */
package app.injection.background

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.SceneListResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ScenePresenter(private val apiService: ApiInterface, val utility: AppUtility) : SceneListContract {
    var view: SceneListView? = null
        private set
    private val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view is not a SceneListView.
        this.view = view as SceneListView
    }

    override fun detachView() {
        disposables.clear()
        view = null
    }

    fun loadScenes() {
        view?.showLoading()
        apiService.getScenes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<SceneListResponse> {
                override fun onSuccess(response: SceneListResponse) {
                    view?.hideLoading()
                    val list = response.result
                    // A null or empty result shows the empty state; otherwise null entries are
                    // dropped, so a result of [null] shows an empty list.
                    if (list.isNullOrEmpty()) {
                        view?.showEmptyState()
                    } else {
                        view?.showScenes(list.filterNotNull())
                    }
                }

                override fun onError(error: Throwable) {
                    handleError(error, view, utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }
}
