/*
 * The contract each screen gives its presenter; showLoading and hideLoading just call the progress
 * methods.
 */
package app.injection.base

import androidx.annotation.StringRes
import co.prirovex.mobile.data.model.ErrorResponse

interface BaseView {

    fun showErrorMessage(@StringRes id: Int)

    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    fun showProgress()

    fun hideProgress()

    fun showErrorResponse(error: ErrorResponse)
}
