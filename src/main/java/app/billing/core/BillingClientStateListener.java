package app.billing.core;

/**
 * Callback for setup process. This listener's {@link #onBillingSetupFinished} method is called
 * when the setup process is complete.
 */
public interface BillingClientStateListener {
    /**
     * Called to notify that setup is complete.
     *
     * @param responseCode The response code from the billing service, 0 when setup succeeded.
     */
    void onBillingSetupFinished(int responseCode);

    /**
     * Called to notify that the connection to the billing service was lost. The next request
     * has to start the connection again.
     */
    void onBillingServiceDisconnected();
}
