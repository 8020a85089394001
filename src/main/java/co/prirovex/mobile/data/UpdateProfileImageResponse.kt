/*
 * Declares an empty class with no properties, so its instances carry no data.
 */
package co.prirovex.mobile.data

class UpdateProfileImageResponse ()
