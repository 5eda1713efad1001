package com.android.billingclient.api;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the Play Billing client and its builder, under the names the code uses. No store
 * runs here: a connection answers 3 (BILLING_UNAVAILABLE) and the client is never ready. Test
 * calls only: setStoreResponse sets the next connection's answer (0 makes the client ready), and
 * deliverPurchasesUpdate hands an update to the purchases listener as the store would.
 */
public class b_2 {
    private static int storeResponse = 3;
    private final n purchasesListener;
    private boolean ready;

    private b_2(n purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder e(Context context) {
        return new Builder();
    }

    public static void setStoreResponse(int responseCode) {
        storeResponse = responseCode;
    }

    public void deliverPurchasesUpdate(f billingResult, List<Purchase> purchases) {
        purchasesListener.onPurchasesUpdated(billingResult, purchases);
    }

    /** startConnection */
    public void g(d_2 listener) {
        int responseCode = storeResponse;
        storeResponse = 3;
        ready = responseCode == 0;
        listener.a(new f(responseCode));
    }

    /** endConnection */
    public void b() {
        ready = false;
    }

    /** isReady */
    public boolean c() {
        return ready;
    }

    public static class Builder {
        private n purchasesListener;

        /** enablePendingPurchases */
        public Builder b() {
            return this;
        }

        /** setListener */
        public Builder c(n purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        /** build */
        public b_2 a() {
            return new b_2(purchasesListener);
        }
    }
}
