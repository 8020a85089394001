package app.injection.base

import androidx.annotation.StringRes
import co.prirovex.mobile.data.model.ErrorResponse

/**
 * Contract every view gives its presenter for loading state and errors.
 */
interface BaseView {

    fun showErrorMessage(@StringRes id: Int)

    fun showLoading()

    fun hideLoading()

    fun showErrorResponse(error: ErrorResponse)
}
