/*
 * Receives purchase-update broadcasts and hands them to one PurchasesUpdatedListener. The manager
 * wraps the listener in an inner receiver, and register() attaches that receiver for the
 * PURCHASES_UPDATED action. BillingIntentParser turns each delivered intent into a response code
 * and a purchase list, which go straight to the listener.
 */
package app.billing.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

import app.billing.intent.BillingIntentParser;

public class BillingBroadcastManager {
    public final Context context;
    public final BillingBroadcastReceiver receiver;

    public BillingBroadcastManager(Context context, @NonNull PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new BillingBroadcastReceiver(listener);
    }

    public void register() {
        this.receiver.register(this.context,
                new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
    }

    public PurchasesUpdatedListener getListener() {
        return this.receiver.listener;
    }

    public class BillingBroadcastReceiver extends BroadcastReceiver {
        /**
         * Keeps the registered state of this receiver.
         */
        public boolean registered;

        public final PurchasesUpdatedListener listener;

        public BillingBroadcastReceiver(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        public void register(Context context, IntentFilter filter) {
            // The registered flag makes repeated register() calls a no-op, so the receiver is
            // attached at most once; nothing here clears the flag.
            if (!this.registered) {
                // On API 33 and later the receiver is registered with RECEIVER_NOT_EXPORTED, a
                // flag that exists only from that level; older devices use the two-argument
                // overload.
                if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter,
                        Context.RECEIVER_NOT_EXPORTED);
                else context.registerReceiver(receiver, filter);
                this.registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int responseCode = BillingIntentParser.getResponseCodeFromIntent(intent, "BillingBroadcastManager");
            Bundle extras = intent.getExtras();
            List<Purchase> purchasesList = BillingIntentParser.extractPurchases(extras);
            this.listener.onPurchasesUpdated(responseCode, purchasesList);
        }
    }
}
