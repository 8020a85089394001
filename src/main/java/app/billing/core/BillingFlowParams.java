package app.billing.core;

public class BillingFlowParams {
    public boolean vrRequested = false;
    public String sku;
    public String skuType;
    /**
     * Zero means no proration mode, and hasExtraParams treats it that way.
     */
    public int prorationMode = 0;
    public String oldSku;
    public SkuDetails skuDetails;
    public String accountId;

    public static BillingFlowParamsBuilder newBuilder() {
        return new BillingFlowParamsBuilder();
    }

    public static class BillingFlowParamsBuilder {
        public boolean vrRequested = false;
        public String sku;
        public String skuType;
        public int prorationMode = 0;
        public String oldSku;
        public SkuDetails skuDetails;
        public String accountId;

        @Deprecated
        public BillingFlowParamsBuilder setSku(String sku) {
            // Once SKU details are set, raw sku and type can no longer be set, since the details
            // take precedence in the getters.
            if (skuDetails != null) {
                throw new RuntimeException("Sku details already set");
            }
            this.sku = sku;
            return this;
        }

        @Deprecated
        public BillingFlowParamsBuilder setSkuType(String skuType) {
            if (skuDetails != null) {
                throw new RuntimeException("Sku details already set");
            }
            this.skuType = skuType;
            return this;
        }

        /**
         * Copies every field, so later builder changes do not alter params already built.
         */
        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.sku = this.sku;
            params.skuType = this.skuType;
            params.skuDetails = this.skuDetails;
            params.oldSku = this.oldSku;
            params.accountId = this.accountId;
            params.vrRequested = this.vrRequested;
            params.prorationMode = this.prorationMode;
            return params;
        }

    }

    /**
     * @see SkuDetails
     */
    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    /**
     * @see #newBuilder()
     */
    public String getSkuType() {
        // Details take precedence over the raw type, just as in getSku.
        if (skuDetails != null) {
            return skuDetails.getType();
        }
        return this.skuType;
    }

    /**
     * @see #newBuilder()
     */
    public String getOldSku() {
        return oldSku;
    }

    /**
     * Returns the user account identifier, or null if not set.
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * Returns true if a VR purchase flow is requested.
     */
    public boolean isVrRequested() {
        return vrRequested;
    }

    /**
     * @return true if this set of parameters specifies any additional parameters (a VR flow,
     * a proration mode or an account identifier).
     */
    public boolean hasExtraParams() {
        // A proration mode of zero does not count as an extra.
        return this.vrRequested
                || this.accountId != null
                || this.prorationMode != 0;
    }

    /**
     * Returns the sku (or product) id. If SKU details are specified, then this will always return
     * the SKU within these details. Otherwise, the value set via
     * {@link BillingFlowParamsBuilder#setSku(String)} is returned (or null).
     */
    public String getSku() {
        if (skuDetails != null) {
            return skuDetails.getSku();
        }
        return sku;
    }

    public int getProrationMode() {
        return this.prorationMode;
    }


}
