// Stand-in for Google Play Billing's AcknowledgePurchaseParams: the purchase token to acknowledge.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            if (purchaseToken == null) throw new IllegalArgumentException("The billing stand-in needs a purchase token");
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
