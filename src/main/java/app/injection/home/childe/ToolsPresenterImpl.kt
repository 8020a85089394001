/*
 * Loads tool categories off the main thread and hands them on the main thread to an attached
 * ToolsView. It shows progress before the call and hides it just before showTools on success.
 * Errors go to handleError. attachView must run before loadTools, or the view sees nothing.
 */
package app.injection.home.childe

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.GetToolsCatgeories
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ToolsPresenterImpl(private val api: ApiInterface, val utility: AppUtility) : ToolsPresenter {
    var view: ToolsView? = null
    val disposables = CompositeDisposable()
    override fun attachView(view: BaseView) {
        this.view = view as ToolsView
    }

    override fun detachView() {
        view = null
        // Once disposed, a CompositeDisposable immediately disposes anything added to it later, so
        // loads started on this instance after detachView never deliver.
        disposables.dispose()
    }

    fun loadTools() {
        view?.showProgress()
        api.getToolsCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<GetToolsCatgeories> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onSuccess(t: GetToolsCatgeories) {
                        view?.hideProgress()
                        view?.showTools(t)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e, view, utility)
                    }
                })
    }
}
