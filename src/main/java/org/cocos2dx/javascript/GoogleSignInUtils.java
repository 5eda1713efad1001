/*
 * Runs Google sign-in and passes the result to the JavaScript game. getInstance registers the
 * single instance with ActivityResultWrapper, and initialize builds a client that requests an ID
 * token and email. Both must run before signIn starts the sign-in activity with RC_SIGN_IN. The
 * result returns through onActivityResult and handleSignInResult to updateUI, which stores the
 * token in static state and emits a success or failure event on the GL thread. checkLastSigned
 * seeds the token from an earlier sign-in and stores the activity that signOut and revokeAccess
 * need for their callbacks.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.playmate.playzone.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GoogleSignInUtils implements ActivityResultListener {

    /**
     * onActivityResult handles only results with this request code and ignores all others.
     */
    public static final int RC_SIGN_IN = 9001;
    public static GoogleSignInClient GOOGLESIGNINCLIENT;
    /**
     * Shared by every static method. "" means no token is known, but account.getIdToken can also
     * leave it null.
     */
    public static String ID_TOKEN = "";
    public static Activity ACTIVITY;
    
    private static String TAG = "GoogleSignInUtils";

    private static GoogleSignInUtils instance;

    public static void checkLastSigned(Activity activity, Context context) {
        ACTIVITY = activity;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            // The account's token can be null, which the log check below allows for.
            ID_TOKEN = account.getIdToken();
        } else {
            ID_TOKEN = "";
        }
        Log.d(TAG, "checkLastSigned: hasToken=" + (ID_TOKEN != null && !ID_TOKEN.isEmpty()));
    }

    public static String getIdToken(){
        return ID_TOKEN;
    }

    /**
     * Only the first call creates the instance and registers it with ActivityResultWrapper, so it
     * is registered once.
     */
    public static GoogleSignInUtils getInstance() {
        if (instance == null){
            instance = new GoogleSignInUtils();
            instance.init();
        }
        return instance;
    }

    private void init() {
        ActivityResultWrapper.getInstance().pushListener(this);
    }

    public void initialize(Context context) {
        Log.d(TAG, "google client id:" + context.getString(R.string.google_server_client_id));

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        GOOGLESIGNINCLIENT = GoogleSignIn.getClient(context, gso);
    }

    public void onResume() {
        Log.d(TAG, "onResume()");
    }

    public static void signIn() {
        Log.d(TAG, "signIn: signInIntent");
        // GOOGLESIGNINCLIENT stays null until initialize has run.
        Intent signInIntent = GOOGLESIGNINCLIENT.getSignInIntent();
        Log.d(TAG, "signIn: signInIntent" + signInIntent);
        // The result comes back to the activity that Cocos2dxActivity.getContext returns, which
        // must forward it to ActivityResultWrapper for onActivityResult to run.
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, and that leads
            // to updateUI(null).
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // Signed in successfully, show authenticated UI.
            Log.d(TAG, "handleSignInResult: " + account);
            String idToken = account.getIdToken();
            Log.d(TAG, "Token received: " + (idToken != null));
            updateUI(account);

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            updateUI(null);
        }
    }

    public static void updateUI(final GoogleSignInAccount account) {
        Log.d(TAG, "updateUI: account" + account);
        if (account != null) {
            // The token is stored before the script is built, so the script carries the new value.
            // A null token is concatenated as the text null.
            ID_TOKEN = account.getIdToken();

            // For token "abc" the script is cc.game.emit("on_GoogleLoginSuccess", "abc");
            final String script = "cc.game.emit(\"on_GoogleLoginSuccess\", \"" + ID_TOKEN + "\");";
            ((AppActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        } else {
            ((AppActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"on_GoogleLoginFailed\");");
                }
            });
        }
    }

    public static void signOut() {
        Log.d(TAG, "signOut:");
        // Needs ACTIVITY, set by checkLastSigned, to register the completion callback.
        GOOGLESIGNINCLIENT.signOut()
                .addOnCompleteListener(ACTIVITY, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d(TAG, "signOut" + task);
                        // Access is revoked whether or not sign-out succeeded, and that step is
                        // what clears ID_TOKEN.
                        revokeAccess();
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signOut(): success");

                        } else {
                            Log.d(TAG, "signOut(): failure");
                        }
                    }
                });
    }

    public static void revokeAccess() {
        GOOGLESIGNINCLIENT.revokeAccess()
                .addOnCompleteListener(ACTIVITY, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d(TAG, "revokeAccess: " + task);
                        // The token is cleared whatever the revoke outcome, and only after
                        // revokeAccess completes.
                        ID_TOKEN = "";
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: requestCode = " + requestCode + " resultCode = " + resultCode + " data = " + data);
        if (requestCode == RC_SIGN_IN) {
            Log.d(TAG, "onActivityResult: RC_SIGN_IN");
            // data is passed straight to getSignedInAccountFromIntent, and any failure surfaces
            // later from task.getResult in handleSignInResult.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            Log.d(TAG, "onActivityResult: else");
        }
    }
}
