/*
 * Fetches the tool list and passes it to the attached view. Calls go in the order attachView,
 * loadTools, then detachView. detachView clears compositeDisposable, so a pending request is
 * disposed and its callbacks never reach the view, and it then drops the view reference.
 */
package app.community.tools.inject

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.ToolsListResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ToolsPresenter(private val apiInterface: ApiInterface,val utility: AppUtility):ToolsContract {
    var view: ToolsView ?= null
    val compositeDisposable = CompositeDisposable()

    fun loadTools(){
        view?.showProgress()
        apiInterface.getToolsList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SingleObserver<ToolsListResponse>{
                override fun onError(throwable: Throwable) {
                    handleError(throwable,view,utility)
                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                // Progress is hidden only here, and on failure handleError receives the view
                // instead.
                override fun onSuccess(response: ToolsListResponse) {
                    view?.hideProgress()
                    view?.showTools(response)
                }

            })
    }
    override fun attachView(view: BaseView) {
        // This throws ClassCastException if the given BaseView does not implement ToolsView.
        this.view = view as ToolsView
    }

    override fun detachView() {
        compositeDisposable.clear()
        view = null
    }


}
