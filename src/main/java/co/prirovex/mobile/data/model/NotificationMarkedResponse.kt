/*
 * Declares a class with no body, no fields and no constructor parameters.
 */
package co.prirovex.mobile.data.model

class NotificationMarkedResponse
