/*
 * Marks the subscription presenter as a BasePresenter and adds no members of its own.
 */
package app.subscription

import app.injection.base.BasePresenter

interface SubscriptionContract: BasePresenter
