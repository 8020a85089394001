/*
 * Fetches a tool's details and updates its favourite flag through ApiInterface, running each
 * request on the io scheduler and delivering the result on the main thread to the attached
 * ToolsDetailsView. attachView must be called first; until then view is null and every callback is
 * skipped. Each subscription is added to disposables when it starts.
 */
package app.tools.details

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.AddAsFavouriteToolsRequest
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ToolsDetailsModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers.io

class ToolsDetailsPresenter(
    private val apiInterface: ApiInterface,
    val utility: AppUtility
) : ToolsDetailsPresenterContract {
    var view: ToolsDetailsView? = null
        private set

    val disposables = CompositeDisposable()

    /**
     * add as favourite.
     */
    fun addAsFavourite(addAsFavouriteRequest: AddAsFavouriteToolsRequest) {
        // Progress is shown before subscribing and hidden on success; on failure the throwable and
        // view go to handleError.
        view?.showProgress()
        apiInterface
            .addAsFavourite(addAsFavouriteRequest)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Hides progress, then passes the raw response on, and the fragment repaints from
                // its own flag.
                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()
                    view?.showFavouriteStatus(t)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }
            })
    }

    /**
     * get tool details
     */
    fun loadToolDetails(id:String) {
        view?.showProgress()
        apiInterface
            .getToolDetails(id)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe(object : SingleObserver<ToolsDetailsModel> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Delivers the parsed model to the fragment, which fills its views and flags from
                // it.
                override fun onSuccess(t: ToolsDetailsModel) {
                    view?.hideProgress()
                    view?.showToolsDetails(t)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }
            })
    }



    /**
     * Attach View
     */
    override fun attachView(view: BaseView) {
        // The cast throws if the given BaseView is not a ToolsDetailsView.
        this.view = view as ToolsDetailsView
    }

}
