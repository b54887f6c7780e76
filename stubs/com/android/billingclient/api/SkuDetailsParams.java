/* Stand-in for Play Billing's SkuDetailsParams (see BillingClient): which products to look up. */
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    private final List<String> skusList;
    private final String skuType;

    private SkuDetailsParams(List<String> skusList, String skuType) {
        this.skusList = skusList;
        this.skuType = skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> skusList;
        private String skuType;

        public Builder setSkusList(List<String> skusList) {
            this.skusList = skusList;
            return this;
        }

        public Builder setType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        /**
         * Builds with a missing type or list; Play Billing's builder throws
         * IllegalArgumentException for either.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(skusList, skuType);
        }
    }
}
