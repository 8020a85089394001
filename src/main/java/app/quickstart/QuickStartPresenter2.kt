package app.quickstart

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.QuickStartResponseNew
import co.prirovex.mobile.data.model.QuickStartResponse
import f.e.v
import f.e.y.a_2
import f.e.y.b_2

class QuickStartPresenter2(
    private val apiInterface: ApiInterface,
    val utility: AppUtility
) : QuickStartPresenter {

    var view: QuickStartView? = null
    /**
     * Holds every request subscription so detachView can cancel them all at once; after dispose,
     * later subscriptions added here are disposed immediately.
     */
    val disposables = a_2()

    override fun attachView(view: BaseView) {
        this.view = (view as QuickStartView)
    }

    /**
     * The view is cleared before disposal, so a callback that still arrives finds no view and
     * updates nothing.
     */
    override fun detachView() {
        view = null
        disposables.dispose()
    }

    override fun loadNewQuickStartData() {
        view?.showLoading()

        // Work runs on the scheduler given to b and results come back on the one given to a, so
        // view calls happen on that second scheduler.
        apiInterface.getNewQuickStartData()
            .b(f.e.f0.b_2.b())
            .a(f.e.x.b.a_2.a())
            .a(object : v<QuickStartResponseNew> {
                override fun onSubscribe(d: b_2) {
                    disposables.b(d)
                }

                override fun onSuccess(t: QuickStartResponseNew) {
                    view?.hideLoading()
                    view?.showNewQuickStart(t)
                }

                override fun onError(e: Throwable) {
                    // Loading is not hidden here; handleError receives the view, which may be null
                    // after detach.
                    handleError(e, view, utility)
                }
            })
    }

    override fun loadQuickStartData() {
        view?.showLoading()

        apiInterface.getQuickStartData()
            .b(f.e.f0.b_2.b())
            .a(f.e.x.b.a_2.a())
            .a(object : v<QuickStartResponse> {
                // Registering the subscription lets detachView cancel this request if the screen
                // goes away first.
                override fun onSubscribe(d: b_2) {
                    disposables.b(d)
                }

                override fun onSuccess(t: QuickStartResponse) {
                    view?.hideLoading()
                    view?.showQuickStart(t)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }
}
