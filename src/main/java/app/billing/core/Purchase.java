package app.billing.core;

import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing purchase: the purchase data the store signed.
 */
public class Purchase {
    private final JSONObject json;

    /** The signature is not checked here; only the purchase data is read. */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        // Throws JSONException on malformed data, as SkuDetails does.
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    /**
     * Returns the product Id.
     */
    public String getSku() {
        // optString gives "" when the key is missing, so the sku is never null.
        return this.json.optString("productId");
    }

    /**
     * Returns the time the product was purchased, in milliseconds since the epoch.
     */
    public long getPurchaseTime() {
        // optLong gives 0 when the key is missing or does not hold a number.
        return this.json.optLong("purchaseTime");
    }

    /**
     * Indicates whether the subscription renews automatically.
     */
    public boolean isAutoRenewing() {
        // optBoolean gives false when the key is missing.
        return this.json.optBoolean("autoRenewing");
    }

    /**
     * Result list and code for queryPurchases method.
     */
    public static class PurchasesResult {
        /**
         * Null when the query failed. The list passed in is stored as is, not copied.
         */
        public final List<Purchase> purchasesList;
        public final int responseCode;

        public PurchasesResult(int responseCode, @Nullable List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
            this.responseCode = responseCode;
        }

        public int getResponseCode() {
            return responseCode;
        }

        /**
         * The list of purchases, or null when the query failed.
         */
        public @Nullable List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
