/*
 * Loads the program list for one category from the API and hands it to the attached view.
 * attachView has to run first; every view call is null-safe, so a load started before that shows
 * nothing. The request runs on the IO scheduler and its result arrives on the main thread. Each
 * subscription is added to disposables, and errors go to handleError along with the view and
 * utility.
 */
package app.category

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CategoryProgramListResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CategoryPresenter(
    private val apiInterface: ApiInterface,
    val utility: AppUtility
) : CategoryContract {

    var view: CategoryView? = null
        private set
    val disposables = CompositeDisposable()

    fun loadPrograms(category: String) {
        view?.showProgress()
        apiInterface.getProgramListing(category)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CategoryProgramListResponse> {
                override fun onSuccess(response: CategoryProgramListResponse) {
                    view?.hideProgress()
                    view?.showPrograms(response)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view does not implement CategoryView.
        this.view = view as CategoryView
    }
}
