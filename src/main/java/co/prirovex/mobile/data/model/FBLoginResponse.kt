/*
 * Wraps a nullable FBLoginData, so callers must handle a missing result.
 */
package co.prirovex.mobile.data.model

data class FBLoginResponse(
        var result: FBLoginData?
)
