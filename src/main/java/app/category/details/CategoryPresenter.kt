package app.category.details

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CategoryProgramListResponse
import f.e.v

/**
 * Loads a category's programs and hands them to an attached CategoryListView.
 */
class CategoryPresenter(private val apiInterface: ApiInterface, private val utility: AppUtility)
    : CategoryView{

    private var view: CategoryListView? = null
    private val disposables = f.e.y.a_2()

    override fun detachView() {
        view = null
        // Disposing drops any request still in flight, so no callback comes after detach.
        disposables.dispose()
    }

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view is not a CategoryListView.
        this.view = view as CategoryListView
    }

    /**
     * The progress indicator shows before the request, and the view is reached through a null-safe
     * call, so a detached view gets nothing.
     */
    fun loadCategoryPrograms(categoryId: String){
        view?.showProgress()
        apiInterface.getCategoryProgramList(categoryId)
            .b(f.e.f0.b_2.b())
            .a(f.e.x.b.a_2.a())
            .a(object: v<CategoryProgramListResponse> {
                override fun onSuccess(t: CategoryProgramListResponse) {
                    // Progress is hidden here; on error, handleError owns the view state.
                    view?.hideProgress()
                    view?.showCategoryPrograms(t.result)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

                override fun onSubscribe(d: f.e.y.b_2) {
                   // Each subscription is added to disposables so detachView can cancel it.
                   disposables.b(d)
                }

            })
    }






}
