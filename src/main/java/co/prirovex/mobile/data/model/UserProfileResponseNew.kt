/*
 * Declares a class with no properties or body, so its instances carry no data.
 */
package co.prirovex.mobile.data.model

class UserProfileResponseNew
