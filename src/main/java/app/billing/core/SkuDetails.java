/*
 * Wraps one product's details as a JSON string that is parsed once in the constructor; getters
 * read fields from the parsed object, and equality rests on the raw string.
 */
package app.billing.core;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String originalJson;
    public final JSONObject json;

    public SkuDetails(String skuDetailsJsonString) throws JSONException {
        this.originalJson = skuDetailsJsonString;
        // A malformed string throws JSONException here, so no instance exists with unparseable
        // JSON.
        this.json = new JSONObject(this.originalJson);
    }

    public String getSku() {
        // optString yields an empty string, not null, when the key is missing, and the same holds
        // for the other getters.
        return this.json.optString("productId");
    }

    public String getType() {
        return this.json.optString("type");
    }

    public String getPrice() {
        return this.json.optString("price");
    }

    public boolean hasRewardToken() {
        // Lets callers tell a missing reward token apart from the empty string that getRewardToken
        // returns in that case.
        return this.json.has("rewardToken");
    }

    public String getRewardToken() {
        return this.json.optString("rewardToken");
    }


    @Override
    public String toString() {
        return "SkuDetails: " + this.originalJson;
    }

    public static class SkuDetailsResult {
        public List<SkuDetails> skuDetailsList;
        public int responseCode;

        public SkuDetailsResult(int responseCode, List<SkuDetails> skuDetailsList) {
            this.skuDetailsList = skuDetailsList;
            this.responseCode = responseCode;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<SkuDetails> getSkuDetailsList() {
            return skuDetailsList;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SkuDetails.class != o.getClass()) {
            return false;
        }
        SkuDetails that = (SkuDetails) o;
        // Two objects with the same fields but different key order or spacing are not equal;
        // hashCode uses the same string, so it stays consistent with equals.
        return TextUtils.equals(this.originalJson, that.originalJson);
    }

    @Override
    public int hashCode() {
        return this.originalJson.hashCode();
    }
}
