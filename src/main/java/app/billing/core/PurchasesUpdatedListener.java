package app.billing.core;

import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * Called when the purchases are updated.
     *
     * @param responseCode BillingResponseCode of the operation
     * @param purchases    list of updated purchases if present
     */
    void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases);

}
