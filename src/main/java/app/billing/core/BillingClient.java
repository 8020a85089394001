package app.billing.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.android.billingclient.api.BillingClientImpl;

public abstract class BillingClient {

    /**
     * Called to start setting up BillingClient. Should be used only from the UI thread.
     *
     * @param listener The callback that is called when setup is finished.
     */
    @UiThread
    public abstract void startConnection(@NonNull BillingClientStateListener listener);

    /**
     * Queries the purchases of the given SKU type.
     * <p>
     * Should be used only from the UI thread.
     *
     * @param skuType the SKU type to query.
     * @return PurchasesResult which wraps the response code and the list of {@link Purchase}
     */
    @UiThread
    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    /**
     * Retrieves the details of the SKUs given in the params asynchronously.
     * The retrieved SKU data is accessible through {@link SkuDetails} methods.
     * <p>
     * Should be used only from the UI thread.
     *
     * @param params a  {@link SkuDetailsParams} object containing query information.
     * @param listener a listener wrapping results of querying.
     */
    @UiThread
    public abstract void querySkuDetailsAsync(
            SkuDetailsParams params, SkuDetailsResponseListener listener);

    /**
     * Launches the billing flow from the given activity.
     *
     * @param activity calling Activity
     * @param params   BillingFlowParams
     * @return the response code
     */
    @UiThread
    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    /**
     * Creates Google play billing service connection builder.
     * All methods should be called from the UI thread.
     *
     * @param context to create {@link BillingClient} with.
     */
    @UiThread
    public static BillingClientBuilder newBuilder(@NonNull Context context) {
        // The context is checked in build(), not here.
        return new BillingClientBuilder(context);
    }

    /**
     * Android BillingClient instance builder.
     */
    public static final class BillingClientBuilder {
        public final Context context;
        public PurchasesUpdatedListener listener;

        public BillingClientBuilder(Context context) {
            this.context = context;
        }

        /**
         * Sets listener that will be notified of any purchase updates.
         */
        @UiThread
        public BillingClientBuilder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds {@link BillingClient} instance.
         * Please note that setListener() should be called before build();
         *
         * @throws IllegalArgumentException if provided Context == null or setListener was not called
         */
        @UiThread
        public BillingClient build() {
            // Both checks run in build, so a bad builder fails at this point rather than in
            // setListener.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException(
                        "Please provide a valid listener for purchases updates.");
            }
            // The listener is required because purchase updates arrive through it.
            return new BillingClientImpl(context, listener);
        }
    }

}
