/*
 * Screen contract that receives the fetched templates response from the presenter for display.
 */
package app.injection.journal.choose

import app.injection.base.BaseView
import co.prirovex.mobile.data.JournalTemplatesResponse

interface JournalTemplatesView : BaseView {
    fun showTemplates(templatesResponse: JournalTemplatesResponse)
}
