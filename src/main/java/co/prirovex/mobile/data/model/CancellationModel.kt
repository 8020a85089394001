/*
 * Declares an empty class with no properties or members of its own.
 */
package co.prirovex.mobile.data.model

class CancellationModel
