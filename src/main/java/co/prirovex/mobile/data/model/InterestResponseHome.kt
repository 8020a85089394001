/*
 * Declares InterestResponseHome as an empty class with no properties or body.
 */
package co.prirovex.mobile.data.model

class InterestResponseHome
