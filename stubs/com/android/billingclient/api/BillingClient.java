// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here). There is no
// Play Store on this machine, so it answers unpaid: the connection succeeds, every queried product
// is offered (one offer each), no purchases exist, and a launched purchase flow ends as
// USER_CANCELED. Callbacks arrive on the main looper, as Play Billing delivers them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public @interface ProductType {
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("The billing stand-in needs a PurchasesUpdatedListener");
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public void startConnection(final BillingClientStateListener listener) {
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            details.add(new ProductDetails(p.getProductId(), p.getProductType()));
        }
        main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), Collections.<Purchase>emptyList()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    /** Opens no purchase sheet: the flow is reported to the PurchasesUpdatedListener as cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "No Play Store on this device"), null));
        return result(BillingResponseCode.OK, "");
    }
}
