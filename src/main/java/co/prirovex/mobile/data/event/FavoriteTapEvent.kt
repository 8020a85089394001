package co.prirovex.mobile.data.event

/**
 * Posted by the favourites screen on every tap; id is the id of the tapped view, and the lists
 * turn edit mode on only for the edit icon.
 */
class FavoriteTapEvent : Event() {
    /**
     * Stays 0 until set. Compare it with the edit icon's view id.
     */
    var id: Int = 0
}
