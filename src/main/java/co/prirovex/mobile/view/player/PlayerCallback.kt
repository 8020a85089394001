package co.prirovex.mobile.view.player

/**
 * Held by PlayerMainActivity for player callbacks; the activity makes no call on it.
 */
class PlayerCallback
