/*
 * Fetches a category's program list on the IO scheduler and delivers it on the main thread to the
 * attached CategoryListView. It shows progress before the call and hides it on success. Errors go
 * to handleError with the current view and utility. The presenter expects attachView, then
 * loadCategoryPrograms, then detachView. After detach the view is null, so late results are
 * dropped, and the disposed CompositeDisposable disposes at once any subscription added
 * afterwards.
 */
package app.category.details

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CategoryProgramListResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CategoryPresenter(private val apiInterface: ApiInterface, private val utility: AppUtility)
    : CategoryView{

    private var view: CategoryListView? = null
    private val disposables = CompositeDisposable()

    override fun detachView() {
        view = null
        disposables.dispose()
    }

    override fun attachView(view: BaseView) {
        // Throws ClassCastException unless the view implements CategoryListView.
        this.view = view as CategoryListView
    }

    fun loadCategoryPrograms(categoryId: String){
        view?.showProgress()
        apiInterface.getCategoryProgramList(categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<CategoryProgramListResponse> {
                override fun onSuccess(t: CategoryProgramListResponse) {
                    view?.hideProgress()
                    view?.showCategoryPrograms(t.result)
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
