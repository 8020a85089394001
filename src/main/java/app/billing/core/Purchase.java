package app.billing.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing purchase: the purchase data the store signed, and its signature.
 */
public class Purchase {
    public final String originalJson;
    public final String signature;
    public final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        // Throws JSONException on malformed data, as SkuDetails does.
        this.json = new JSONObject(this.originalJson);
    }

    /**
     * Returns a unique order identifier for the transaction.
     */
    public String getOrderId() {
        return this.json.optString("orderId");
    }

    public String getPackageName() {
        return this.json.optString("packageName");
    }

    /**
     * Returns the product Id.
     */
    public String getSku() {
        return this.json.optString("productId");
    }

    /**
     * Returns the time the product was purchased, in milliseconds since the epoch.
     */
    public long getPurchaseTime() {
        return this.json.optLong("purchaseTime");
    }

    /**
     * Returns a token that uniquely identifies a purchase for a given item and user pair.
     */
    public String getPurchaseToken() {
        // The store writes "token"; older data has "purchaseToken".
        return this.json.optString("token", this.json.optString("purchaseToken"));
    }

    /**
     * Indicates whether the subscription renews automatically.
     */
    public boolean isAutoRenewing() {
        return this.json.optBoolean("autoRenewing");
    }

    /**
     * Returns a String in JSON format that contains details about the purchase order.
     */
    public String getOriginalJson() {
        return this.originalJson;
    }

    /**
     * Returns String containing the signature of the purchase data that was signed with the
     * private key of the developer.
     */
    public String getSignature() {
        return this.signature;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + this.originalJson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Purchase)) {
            return false;
        }
        Purchase purchase = (Purchase) o;
        return TextUtils.equals(this.originalJson, purchase.getOriginalJson())
                && TextUtils.equals(this.signature, purchase.getSignature());
    }

    @Override
    public int hashCode() {
        return this.originalJson.hashCode();
    }

    /**
     * Result list and code for queryPurchases method.
     */
    public static class PurchasesResult {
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
