package app.splash.inject

/**
 * Marks the screen that checks the subscription on start. It has no members; nothing reads it.
 */
interface SubscriptionMarker
