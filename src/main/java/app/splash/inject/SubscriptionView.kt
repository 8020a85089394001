package app.splash.inject

import androidx.annotation.StringRes
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.ErrorResponse
import co.prirovex.mobile.data.model.SubscriptionDetailsResponseModel

/**
 * The splash screen's view of the subscription presenter: besides a created subscription it hears
 * the server's subscription details and the cancel result.
 */
interface SubscriptionView : app.subscription2.SubscriptionView {
    /**
     * Receives the whole details response, on the main thread.
     */
    fun onSubscriptionDetailsLoaded(response: SubscriptionDetailsResponseModel?)

    /**
     * Gets the common response of a cancel request. With the creation callback inherited from the
     * base SubscriptionView, an implementor handles every subscription outcome.
     */
    fun onSubscriptionCancelled(response: CommonResponse)

    /**
     * The server answered with an error body.
     */
    fun onErrorResponse(response: ErrorResponse)

    /**
     * The server could not be reached: the screen shows the message and leaves.
     */
    fun showErrorAndExit(@StringRes errorMessage: Int)
}
