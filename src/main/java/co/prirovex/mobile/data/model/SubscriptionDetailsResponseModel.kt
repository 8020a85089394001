/*
 * Wraps exactly one non-null SubscriptionDetailsResponseResultModel under the name result.
 */
package co.prirovex.mobile.data.model

data class SubscriptionDetailsResponseModel(
    val result: SubscriptionDetailsResponseResultModel
)
