package app.injection.base

/**
 * Marker interface with no members.
 */
interface BasePresenter
