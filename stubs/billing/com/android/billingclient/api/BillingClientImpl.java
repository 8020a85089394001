// Stands in for the Play Store side of com.android.billingclient.api.BillingClientImpl (Play Billing
// 1.x), which cannot be had here: there is no store to talk to. A small stand-in that extends the
// project's own app.billing.core.BillingClient and answers "unpaid":
//  - startConnection: the connection comes up (OK);
//  - querySkuDetailsAsync: details for exactly the SKUs asked (id, type, title, and the price from
//    the store's price list: annual plans 59.99, others 9.99, in dollars);
//  - queryPurchases: the purchases recorded for the type (none unless a test recorded one);
//  - launchBillingFlow: the flow opens and ends with the purchase recorded for its SKU (OK), or
//    without a purchase (USER_CANCELED, no purchases) when none is recorded.
// Only a test may record a purchase, through testOnlyRecordPurchase (as if the user paid in the
// store's screen); nothing in the app calls it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.billing.core.BillingClient;
import app.billing.core.BillingClientStateListener;
import app.billing.core.BillingFlowParams;
import app.billing.core.Purchase;
import app.billing.core.PurchasesUpdatedListener;
import app.billing.core.SkuDetails;
import app.billing.core.SkuDetailsParams;
import app.billing.core.SkuDetailsResponseListener;

public class BillingClientImpl extends BillingClient {
    /** Response codes of Play Billing 1.x (BillingClient.BillingResponse). */
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int DEVELOPER_ERROR = 5;

    /** Purchases by SKU type; empty unless a test recorded one. */
    private static final Map<String, List<Purchase>> RECORDED_PURCHASES = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    public BillingClientImpl(@NonNull Context context, @NonNull PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesUpdatedListener = listener;
    }

    @Override
    public void startConnection(@NonNull final BillingClientStateListener listener) {
        connected = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(OK));
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(SERVICE_DISCONNECTED, null);
        }
        if (skuType == null || skuType.isEmpty()) {
            return new Purchase.PurchasesResult(DEVELOPER_ERROR, null);
        }
        synchronized (RECORDED_PURCHASES) {
            List<Purchase> recorded = RECORDED_PURCHASES.get(skuType);
            return new Purchase.PurchasesResult(OK, recorded == null ? new ArrayList<>() : new ArrayList<>(recorded));
        }
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!connected) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(SERVICE_DISCONNECTED, null));
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        if (params != null && params.getSkus() != null) {
            for (String sku : params.getSkus()) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("productId", sku);
                    json.put("type", params.getSkuType());
                    json.put("title", sku);
                    json.put("price", sku.contains(".annual.") ? "$59.99" : "$9.99");
                    details.add(new SkuDetails(json.toString()));
                } catch (JSONException e) {
                    // a SKU that cannot be written as JSON is left out
                }
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(OK, details));
    }

    /** Opens the (absent) store's purchase screen, which closes without a purchase unless a test recorded one. */
    @Override
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return SERVICE_DISCONNECTED;
        }
        if (params == null || params.getSku() == null) {
            return DEVELOPER_ERROR;
        }
        final List<Purchase> bought = new ArrayList<>();
        synchronized (RECORDED_PURCHASES) {
            List<Purchase> recorded = RECORDED_PURCHASES.get(params.getSkuType());
            for (int i = 0; recorded != null && i < recorded.size(); i++) {
                if (params.getSku().equals(recorded.get(i).getSku())) {
                    bought.add(recorded.get(i));
                }
            }
        }
        // Posted, so the listener hears the result after this call has returned OK, as it would
        // once the user closed the store's screen.
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(bought.isEmpty() ? USER_CANCELED : OK,
                bought.isEmpty() ? null : bought));
        return OK;
    }

    /** For tests only: makes later queryPurchases(skuType) calls return this purchase as well. */
    @VisibleForTesting
    public static void testOnlyRecordPurchase(String skuType, Purchase purchase) {
        synchronized (RECORDED_PURCHASES) {
            List<Purchase> list = RECORDED_PURCHASES.get(skuType);
            if (list == null) {
                list = new ArrayList<>();
                RECORDED_PURCHASES.put(skuType, list);
            }
            list.add(purchase);
        }
    }

    /** For tests only: forgets every recorded purchase. */
    @VisibleForTesting
    public static void testOnlyClearPurchases() {
        synchronized (RECORDED_PURCHASES) {
            RECORDED_PURCHASES.clear();
        }
    }
}
