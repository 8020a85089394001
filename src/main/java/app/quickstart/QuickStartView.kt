/*
 * Quick-start screen contract with one render callback for each response model.
 */
package app.quickstart

import app.injection.base.BaseView
import co.prirovex.mobile.data.QuickStartResponseNew
import co.prirovex.mobile.data.model.QuickStartResponse

interface QuickStartView : BaseView {
    fun showQuickStart(result: QuickStartResponse)
    fun showNewQuickStart(result: QuickStartResponseNew)
}
