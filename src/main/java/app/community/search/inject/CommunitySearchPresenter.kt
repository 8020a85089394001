/*
 * Sends a search term to one of two endpoints and hands the response to the attached view.
 * attachView must be called first, because until then view is null and every callback does
 * nothing. Each request is fetched on the io scheduler and delivered on the main thread, and its
 * Disposable is kept in compositeDisposable. Both branches show progress before the call and hide
 * it only on success, while errors go to handleError along with the same view.
 */
package app.community.search.inject

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.SearchDataListResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CommunitySearchPresenter(private val apiInterface: ApiInterface, val utility: AppUtility) :
    CommunitySearchContract {
    var view: CommunitySearchView? = null
    val compositeDisposable = CompositeDisposable()

    /**
     * When isCommunity is true the term goes to getCommunitySearch, and when false it goes to
     * getFeedBackSearch. The response is handled the same way in both cases.
     */
    fun search(isCommunity: Boolean, term: String) {
        view?.showProgress()
        if (isCommunity) {
            apiInterface.getCommunitySearch(term)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SearchDataListResponse> {
                    override fun onError(throwable: Throwable) {
                        handleError(throwable, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onSuccess(response: SearchDataListResponse) {
                        view?.hideProgress()
                        view?.showResults(response)
                    }
                })
        } else {
            apiInterface.getFeedBackSearch(term)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SearchDataListResponse> {
                    override fun onError(throwable: Throwable) {
                        handleError(throwable, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onSuccess(response: SearchDataListResponse) {
                        view?.hideProgress()
                        view?.showResults(response)
                    }
                })
        }
    }

    override fun attachView(view: BaseView) {
        // This throws ClassCastException if the given BaseView does not implement
        // CommunitySearchView.
        this.view = view as CommunitySearchView
    }
}
