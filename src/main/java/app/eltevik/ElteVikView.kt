/*
 * View contract that receives the server's answer after an ElteVik submission succeeds.
 */
package app.eltevik

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.ElteVikSubmitResponseData

interface ElteVikView:BaseView {
fun showElteVikResult(result:ElteVikSubmitResponseData)
}
