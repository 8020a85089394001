/*
 * Fetches the tools list for a category and hands it to an attached ToolsView. attachView must run
 * first, because every view call is null-safe and is skipped while no view is set. Each request's
 * Disposable is collected in one CompositeDisposable.
 */
package app.injection.toolslisting

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.ToolsListNew
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ToolsPresenterImpl(private val apiInterface: ApiInterface, private val utility: AppUtility) :
    ToolsPresenter {
    private var view: ToolsView? = null
    private val disposables = CompositeDisposable()

    /**
     * Exposes the composite that holds every request subscription, so callers can dispose of them.
     */
    fun getDisposables(): CompositeDisposable {
        return disposables
    }

   fun getUtility(): AppUtility {
        return utility
    }

    fun getView(): ToolsView? {
        return view
    }

    /**
     * Shows loading before the request. On success it hides loading and passes the data on; on
     * failure it hands the error to handleError along with the current view.
     */
    fun loadTools(category: String) {
        view?.showLoading()
        apiInterface.getToolsList(
            category
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ToolsListNew> {
                override fun onSuccess(data: ToolsListNew) {
                    view?.hideLoading()
                    view?.showToolsList(data)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // The cast means any view that does not implement ToolsView throws ClassCastException.
        this.view = view as ToolsView
    }
}
