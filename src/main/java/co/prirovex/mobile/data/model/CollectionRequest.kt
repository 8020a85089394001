/*
 * Declares an empty request type with no properties or behaviour.
 */
package co.prirovex.mobile.data.model

class CollectionRequest
