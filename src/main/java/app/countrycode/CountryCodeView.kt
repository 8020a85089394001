/*
 * Declares how the country code screen receives the loaded list.
 */
package app.countrycode

import app.injection.base.BaseView
import co.prirovex.mobile.data.model.CountryCodeResponseModel

interface CountryCodeView : BaseView {
    fun showCountryCodes(response: CountryCodeResponseModel)
}
