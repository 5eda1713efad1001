package com.google.firebase;

import android.content.Context;

/** Stand-in for Firebase's app, whose servers can't be reached here. */
public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
