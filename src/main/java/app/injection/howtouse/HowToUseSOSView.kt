/*
 * Callback through which the SOS guide presenter delivers the loaded guide.
 */
package app.injection.howtouse

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.HowToUseSOSResponse

interface HowToUseSOSView : BaseView {
    fun onSosGuideLoaded(response: HowToUseSOSResponse)
}
