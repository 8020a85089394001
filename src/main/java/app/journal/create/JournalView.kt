/*
 * View contract that receives the server response once a journal is saved.
 */
package app.journal.create

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CommonResponse

interface JournalView : BaseView {
    fun onJournalSaved(response: CommonResponse)
}
