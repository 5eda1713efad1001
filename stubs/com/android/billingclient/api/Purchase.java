package com.android.billingclient.api;

/** Stand-in for a Play Billing purchase. */
public class Purchase {
}
