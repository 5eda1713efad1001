package com.android.billingclient.api;

/** Stand-in for Play Billing's result, under the name the code uses: b() gives its response code. */
public class f {
    private final int responseCode;

    public f(int responseCode) {
        this.responseCode = responseCode;
    }

    public int b() {
        return responseCode;
    }
}
