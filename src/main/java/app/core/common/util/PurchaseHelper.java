package app.core.common.util;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.billing.core.BillingClient;
import app.billing.core.BillingClientStateListener;
import app.billing.core.BillingFlowParams;
import app.billing.core.Purchase;
import app.billing.core.PurchasesUpdatedListener;
import app.billing.core.SkuDetails;
import app.billing.core.SkuDetailsParams;
import app.billing.core.SkuDetailsResponseListener;

/**
 * Connects to the store through {@link BillingClient} and answers the screen through one
 * {@link Listener}. Once connected it queries the owned purchases by itself; every request made
 * while the connection is down starts the connection again and runs once it is up; when the
 * connection cannot be made, the first setup reports onError and later requests are answered
 * empty, so a screen that asks again on onError does not loop.
 */
public class PurchaseHelper implements PurchasesUpdatedListener {
    private static final String TAG = "PurchaseHelper";

    /**
     * BillingResponse OK.
     */
    private static final int OK = 0;

    /**
     * What the screens hear back.
     */
    public interface Listener {
        /**
         * The store could not be reached (setup failed), with its response code.
         */
        void onError(int responseCode);

        /**
         * Details (price...) of the skus asked for with querySkuDetails; empty when none came.
         */
        void onSkuDetails(List<SkuDetails> skuDetails);

        /**
         * The purchases the user owns, from queryPurchases; empty when there are none or the
         * query failed.
         */
        void onPurchasesQueried(List<Purchase> purchases);

        /**
         * Result of a purchase flow started with launchPurchase: the response code, and the
         * purchases when it succeeded.
         */
        void onPurchaseResult(int responseCode, @Nullable List<Purchase> purchases);
    }

    private final Activity activity;
    private final Listener listener;
    private final BillingClient billingClient;
    /**
     * connected is true only after a setup answered OK, and turns false on disconnect.
     */
    private boolean connected;
    /**
     * Guards against a second startConnection while one is still pending.
     */
    private boolean connecting;
    /**
     * Requests made while not connected. Every setup answer empties this list.
     */
    private final List<Request> pendingRequests = new ArrayList<>();

    /**
     * A store request that waits for the connection; fail answers it when the connection cannot
     * be made, so that the screen always hears back.
     */
    private abstract static class Request {
        abstract void run();

        abstract void fail(int responseCode);
    }

    public PurchaseHelper(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // This class is the client's listener, so every purchase flow result comes back through
        // onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        // The first connection queries the owned purchases; when it fails the screen hears
        // onError and asks again itself.
        executeRequest(new Request() {
            @Override
            void run() {
                // Only "subs" purchases are asked for on the first connection.
                queryPurchases("subs");
            }

            @Override
            void fail(int responseCode) {
                PurchaseHelper.this.listener.onError(responseCode);
            }
        });
    }

    private void startConnection() {
        // A request made while setup is under way only queues and waits for the same answer.
        if (connecting) {
            return;
        }
        connecting = true;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Cleared before the requests run. A request made from one of their callbacks then
                // starts a new connection instead of waiting on one that has ended.
                connecting = false;
                // Copied and cleared first. A request made from run or fail, such as a screen
                // asking again on onError, lands in the fresh list, not in the one being iterated.
                List<Request> requests = new ArrayList<>(pendingRequests);
                pendingRequests.clear();
                // Set before the loop, so a request made inside run() on success runs at once
                // instead of queueing.
                connected = responseCode == OK;
                if (!connected) {
                    Log.w(TAG, "Billing setup failed: " + responseCode);
                }
                for (Request request : requests) {
                    if (connected) {
                        request.run();
                    } else {
                        request.fail(responseCode);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Requests still waiting stay queued. The next request starts the connection
                // again, and they all get that setup's answer.
                connected = false;
                connecting = false;
            }
        });
    }

    /**
     * Runs the request now when connected, or else once the connection is up.
     */
    private void executeRequest(Request request) {
        if (connected) {
            request.run();
        } else {
            pendingRequests.add(request);
            startConnection();
        }
    }

    /**
     * Starts the store's purchase flow for the sku; the result arrives in
     * {@link Listener#onPurchaseResult}.
     */
    public void launchPurchase(final String skuType, final String sku) {
        executeRequest(new Request() {
            @Override
            void run() {
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSku(sku)
                        .setSkuType(skuType)
                        .build();
                // A failing flow is reported by the client through onPurchasesUpdated.
                int responseCode = billingClient.launchBillingFlow(activity, params);
                // The code is only logged; the screen hears the result from onPurchasesUpdated.
                Log.d(TAG, "launchBillingFlow " + sku + ": " + responseCode);
            }

            @Override
            void fail(int responseCode) {
                // No purchases when the store could not be reached.
                listener.onPurchaseResult(responseCode, null);
            }
        });
    }

    /**
     * Queries the purchases the user owns of this type; answers in
     * {@link Listener#onPurchasesQueried}.
     */
    public void queryPurchases(final String skuType) {
        executeRequest(new Request() {
            @Override
            void run() {
                Purchase.PurchasesResult result = billingClient.queryPurchases(skuType);
                List<Purchase> purchases = new ArrayList<>();
                // Failure and "owns nothing" both reach the screen as an empty list.
                if (result != null && result.getResponseCode() == OK
                        && result.getPurchasesList() != null) {
                    purchases.addAll(result.getPurchasesList());
                } else {
                    Log.w(TAG, "queryPurchases failed: "
                            + (result == null ? "no result" : result.getResponseCode()));
                }
                listener.onPurchasesQueried(purchases);
            }

            @Override
            void fail(int responseCode) {
                listener.onPurchasesQueried(new ArrayList<Purchase>());
            }
        });
    }

    /**
     * Queries the details of the skus; answers in {@link Listener#onSkuDetails}.
     */
    public void querySkuDetails(final List<String> itemList, final String skuType) {
        executeRequest(new Request() {
            @Override
            void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkus(itemList)
                        .setSkuType(skuType)
                        .build();
                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> inventory) {
                        // The screen always gets a non-null list, even when inventory is null.
                        List<SkuDetails> details = new ArrayList<>();
                        if (responseCode == OK && inventory != null) {
                            details.addAll(inventory);
                        } else {
                            Log.w(TAG, "querySkuDetails failed: " + responseCode);
                        }
                        listener.onSkuDetails(details);
                    }
                });
            }

            @Override
            void fail(int responseCode) {
                listener.onSkuDetails(new ArrayList<SkuDetails>());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // The client's code and list are passed on unchanged; purchases may be null.
        listener.onPurchaseResult(responseCode, purchases);
    }
}
