package app.billing.intent;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.billing.core.Purchase;

/**
 * Reads the response code and the purchases out of the store's answers (intents and bundles).
 */
public final class BillingIntentParser {
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

    /**
     * The code given when an answer carries none (BillingResponse ERROR).
     */
    public static final int ERROR = 6;

    /**
     * Static helpers only; no instances.
     */
    private BillingIntentParser() {
    }

    /**
     * Returns the response code the intent carries, or ERROR when it has none.
     *
     * @param tag names the caller in the log
     */
    public static int getResponseCodeFromIntent(Intent intent, String tag) {
        if (intent == null) {
            Log.w(tag, "Got null intent!");
            return ERROR;
        }
        return getResponseCodeFromBundle(intent.getExtras(), tag);
    }

    public static int getResponseCodeFromBundle(@Nullable Bundle bundle, String tag) {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return ERROR;
        }
        // Read as a plain Object because the code may arrive as an Integer or as a Long.
        Object responseCode = bundle.get(RESPONSE_CODE);
        if (responseCode == null) {
            // No code means the request succeeded.
            return 0;
        }
        if (responseCode instanceof Integer) {
            return (Integer) responseCode;
        }
        if (responseCode instanceof Long) {
            // The cast keeps the low 32 bits, so codes within int range come out unchanged.
            return (int) ((Long) responseCode).longValue();
        }
        // Any other type, such as a String, is answered as ERROR rather than guessed at.
        Log.w(tag, "Unexpected type for bundle response code: " + responseCode.getClass().getName());
        return ERROR;
    }

    /**
     * Gets the purchases from the bundle: the data and signature lists, or else the single
     * purchase. Returns null for a null bundle; an entry that does not parse is left out.
     */
    public static @Nullable List<Purchase> extractPurchases(@Nullable Bundle resultBundle) {
        if (resultBundle == null) {
            return null;
        }
        List<String> purchaseDataList =
                resultBundle.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
        List<String> dataSignatureList =
                resultBundle.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
        List<Purchase> purchases = new ArrayList<>();
        // The single purchase is read only when the list key is absent. An empty list gives an
        // empty result, not null.
        if (purchaseDataList == null) {
            Purchase purchase = extractPurchase(
                    resultBundle.getString(RESPONSE_INAPP_PURCHASE_DATA),
                    resultBundle.getString(RESPONSE_INAPP_SIGNATURE));
            if (purchase == null) {
                Log.w("BillingIntentParser", "Couldn't find purchase lists, trying to find single data.");
                // Null here is the same answer a null bundle gets.
                return null;
            }
            purchases.add(purchase);
            return purchases;
        }
        for (int i = 0; i < purchaseDataList.size(); ++i) {
            // Signatures are matched to data by index. If the signature list is missing or
            // shorter, the signature is null and extractPurchase drops that entry.
            String signature = dataSignatureList != null && i < dataSignatureList.size()
                    ? dataSignatureList.get(i) : null;
            Purchase purchase = extractPurchase(purchaseDataList.get(i), signature);
            if (purchase != null) {
                purchases.add(purchase);
            }
        }
        return purchases;
    }

    private static @Nullable Purchase extractPurchase(@Nullable String purchaseData,
                                                      @Nullable String signatureData) {
        // Data without a signature is left out, although Purchase itself never reads the
        // signature.
        if (purchaseData == null || signatureData == null) {
            return null;
        }
        try {
            return new Purchase(purchaseData, signatureData);
        } catch (JSONException e) {
            Log.w("BillingIntentParser", "Got JSONException while parsing purchase data: " + e);
            return null;
        }
    }
}
