/*
 * Carries a single read-only message that starts out as null.
 */
package co.prirovex.mobile.data

class MobileNumberCheckResponseResult {
    val message: String? = null
}
