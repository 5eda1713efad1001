package com.android.billingclient.api;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the Play Billing client and its builder. No store runs here: a connection answers 3
 * (BILLING_UNAVAILABLE) and the client is never ready. Test calls only: setStoreResponse sets the
 * next connection's answer (0 makes the client ready), and deliverPurchasesUpdate hands an update
 * to the purchases listener as the store would.
 */
public class BillingClient {
    private static int storeResponse = 3;
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static void setStoreResponse(int responseCode) {
        storeResponse = responseCode;
    }

    public void deliverPurchasesUpdate(BillingResult billingResult, List<Purchase> purchases) {
        purchasesListener.onPurchasesUpdated(billingResult, purchases);
    }

    public void startConnection(BillingClientStateListener listener) {
        int responseCode = storeResponse;
        storeResponse = 3;
        ready = responseCode == 0;
        listener.onBillingSetupFinished(new BillingResult(responseCode));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public static class Builder {
        private PurchasesUpdatedListener purchasesListener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(purchasesListener);
        }
    }
}
