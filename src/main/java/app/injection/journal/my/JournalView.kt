/*
 * Callbacks the journal presenter invokes on the main thread with the journal list and delete
 * results.
 */
package app.injection.journal.my

import app.injection.base.BaseView

import co.prirovex.mobile.data.MyJournalsResponse
import co.prirovex.mobile.data.model.CommonResponse

interface JournalView : BaseView {
    fun onJournalsLoaded(response: MyJournalsResponse)
    fun onJournalDeleted(response: CommonResponse)
}
