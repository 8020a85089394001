package app.injection.toolslisting

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.ToolsListNew
import f.e.v

/**
 * Loads tools for a category and forwards the result to the attached view.
 */
class ToolsPresenterImpl(private val apiInterface: ApiInterface, private val utility: AppUtility) :
    ToolsPresenter {
    private var view: ToolsView? = null
    /**
     * Collects every subscription so they can be disposed together.
     */
    private val disposables = f.e.y.a_2()

    fun getDisposables(): f.e.y.a_2 {
        return disposables
    }

   fun getUtility(): AppUtility {
        return utility
    }

    fun getView(): ToolsView? {
        return view
    }

    /**
     * Shows loading first; hiding it on success is left to this handler, and error handling goes
     * through the shared helper.
     */
    fun loadTools(category: String) {
        view?.showLoading()
        apiInterface.getToolsList(
            category
        )
            .b(f.e.f0.b_2.b()).a(f.e.x.b.a_2.a())
            .a(object : v<ToolsListNew> {
                override fun onSuccess(data: ToolsListNew) {
                    view?.hideLoading()
                    view?.showToolsList(data)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

                // Registering here keeps the request cancellable through the shared container.
                override fun onSubscribe(d: f.e.y.b_2) {
                    disposables.b(d)
                }
            })
    }

    /**
     * Throws if the view does not implement ToolsView.
     */
    override fun attachView(view: BaseView) {
        this.view = view as ToolsView
    }
}
