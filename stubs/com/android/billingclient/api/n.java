package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchases listener. */
public interface n {
    void onPurchasesUpdated(f billingResult, List<Purchase> purchases);
}
