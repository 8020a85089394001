/*
 * Plain holder rather than a data class, so two instances compare by identity.
 */
package co.prirovex.mobile.data.model

class HomeScreenDataModel(
    var result: HomeScreenDataResult
)
