/*
 * Declares an empty response type that carries no properties.
 */
package co.prirovex.mobile.data.model

class CollectionSelectedResponse
