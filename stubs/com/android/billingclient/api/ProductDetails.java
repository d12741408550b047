// Stand-in for Google Play Billing's ProductDetails: a product the stand-in client offers, with one
// subscription offer (an offer token only: there is no store, so no price).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        // Each subs product gets one offer with a token made from its id, where Play Billing
        // returns the store's own offers; other types get null, as in Play Billing.
        this.subscriptionOfferDetails = BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId)) : null;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }
}
