/*
 * Loads categories and quick-start data through ApiInterface and delivers the results to an
 * attached CategoryQuickStartView. Each request runs on the io scheduler and reports back on the
 * Android main thread. It shows progress first, then passes the result, an unknown-error message
 * or the throwable (through handleError) to the view. Subscriptions are collected in one
 * CompositeDisposable, which detachView clears before dropping the view.
 */
package app.injection.home.childa

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.R
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CategoriesResponse
import co.prirovex.mobile.data.model.QuickStartResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CategoriesPresenter(
    private val apiInterface: ApiInterface, private val utility: AppUtility
) : LastActivityBaseView {
    /**
     * Null until attachView is called and after detachView. Every call goes through ?., so results
     * that arrive while detached are ignored.
     */
    private var view: CategoryQuickStartView? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The list passed in is sent as the request's argument to getCategoriesList.
     */
    fun loadCategories(prefr: ArrayList<String>) {
        view?.showProgress()
        apiInterface.getCategoriesList(prefr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CategoriesResponse> {

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(value: CategoriesResponse) {
                    view?.hideProgress()
                    // A response without a result is treated as a failure and reported with the
                    // generic unknown-error string.
                    if (value.result != null) {
                        view?.showCategories(value.result)
                    } else {
                        view?.showErrorMessage(R.string.error_unknown)
                    }
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }

    fun loadQuickStart() {
        view?.showProgress()
        apiInterface.getQuickStartData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<QuickStartResponse> {

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // The whole response goes to the view, with no null check on its contents.
                override fun onSuccess(value: QuickStartResponse) {
                    view?.hideProgress()
                    view?.showQuickStart(value)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }

    /**
     * The cast throws ClassCastException if the BaseView passed in is not a
     * CategoryQuickStartView.
     */
    override fun attachView(view: BaseView) {
        this.view = view as CategoryQuickStartView
    }

    override fun detachView() {
        // clear() cancels requests still in flight but keeps the CompositeDisposable usable, so a
        // reattached presenter can subscribe again.
        disposables.clear()
        // Cleared after the subscriptions, so the view is not used again by this presenter until
        // it is reattached.
        view = null
    }
}
