package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Google Sign-In service, which is not rebuilt here. The sign-in screen's answer
 * is its result Intent: a string extra "idToken" means signed in, and that account is kept in the
 * app's preferences as the last signed-in one; anything else fails with status 12501 (cancelled).
 */
public class GoogleSignIn {
    private static final String ID_TOKEN = "idToken";
    static SharedPreferences accounts;

    private static SharedPreferences accounts(Context context) {
        return accounts = context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String idToken = accounts(context).getString(ID_TOKEN, null);
        return idToken == null ? null : new GoogleSignInAccount(idToken);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        accounts(context);
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(ID_TOKEN);
        if (idToken == null) {
            return new Task<>(null, new ApiException(12501));
        }
        accounts.edit().putString(ID_TOKEN, idToken).apply();
        return new Task<>(new GoogleSignInAccount(idToken), null);
    }
}
