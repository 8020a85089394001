/*
 * Declares an empty response type with no properties or behaviour.
 */
package co.prirovex.mobile.data.model

class CompletedStatusResponse
