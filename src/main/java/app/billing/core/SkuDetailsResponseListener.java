package app.billing.core;

import java.util.List;

public interface SkuDetailsResponseListener {
    /**
     * Called with the result of a SKU details query.
     *
     * @param responseCode the response code of the query.
     * @param inventory    the list of SKU details that have been queried.
     */
    void onSkuDetailsResponse(int responseCode,
                              List<SkuDetails> inventory);
}
