/*
 * Wraps an optional QuickStartResultData as result, which defaults to null when left out.
 */
package co.prirovex.mobile.data

import co.prirovex.mobile.data.model.QuickStartResultData

data class QuickStartResponseNew(
    val result: QuickStartResultData? = null
)
