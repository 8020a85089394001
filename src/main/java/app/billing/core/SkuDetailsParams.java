/*
 * Query parameters for SKU details: a product type and a list of product ids, assembled through
 * the builder.
 */
package app.billing.core;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    public String skuType;
    public List<String> skus;

    public List<String> getSkus() {
        return this.skus;
    }

    public static SkuDetailsParamsBuilder newBuilder() {
        return new SkuDetailsParamsBuilder();
    }

    public String getSkuType() {
        return this.skuType;
    }


    public static class SkuDetailsParamsBuilder {
        public List<String> skus;
        public String skuType;

        public SkuDetailsParamsBuilder setSkus(List<String> skusList) {
            this.skus = skusList;
            return this;
        }

        public SkuDetailsParamsBuilder setSkuType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public SkuDetailsParams build() {
            SkuDetailsParams skuDetailsParams = new SkuDetailsParams();
            skuDetailsParams.skuType = this.skuType;
            // The list is copied, so later changes to the caller's list do not reach the built
            // params; setSkus must be called first, because copying a null list throws
            // NullPointerException.
            skuDetailsParams.skus = new ArrayList<>(this.skus);
            return skuDetailsParams;
        }


    }
}
