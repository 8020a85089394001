/*
 * Badge record whose lateinit fields throw if read before they are assigned.
 */
package co.prirovex.mobile.data.model

class Badge {
    lateinit var _id: String
    lateinit var badge: BadgeDetails
    lateinit var type: String
}
