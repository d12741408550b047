// Stand-in for Google Play Billing's PurchasesUpdatedListener: the purchases a purchase flow produced (null when it produced none).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
