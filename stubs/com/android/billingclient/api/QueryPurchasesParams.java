// Stand-in for Google Play Billing's QueryPurchasesParams: the product type whose purchases to list.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            if (productType == null) throw new IllegalArgumentException("The billing stand-in needs a product type");
            return new QueryPurchasesParams(productType);
        }
    }
}
