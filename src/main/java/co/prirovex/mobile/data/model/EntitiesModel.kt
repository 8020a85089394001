/*
 * Holds six mutable nullable strings for one entity, including sequence.
 */
package co.prirovex.mobile.data.model

class EntitiesModel {

    var description: String? = null
    var id: String? = null
    var image: String? = null
    var name: String? = null
    var sequence: String? = null
    var type: String? = null

}
