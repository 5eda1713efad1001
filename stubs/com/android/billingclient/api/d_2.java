package com.android.billingclient.api;

/** Stand-in for Play Billing's connection listener: a(f) on setup finished, b() on disconnect. */
public interface d_2 {
    void a(f billingResult);

    void b();
}
