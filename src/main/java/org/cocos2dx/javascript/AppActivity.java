/*
 * Hosts the Cocos2d-x game as an Android activity. On creation it starts Firebase and Google
 * sign-in, checks for a previously signed-in account, and attaches itself as listener to the
 * billing manager before creating its client. Activity results go to the shared
 * ActivityResultWrapper, and each billing callback becomes a cc.game.emit call run on the GL
 * thread. The billing connection is ended on destroy.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.util.List;

/**
 * The game's activity: starts analytics, Google sign-in and billing, and hands their results to
 * the JS side as cc.game.emit events.
 */
public class AppActivity extends Cocos2dxActivity implements GoogleBillingListener {

    /**
     * Set in each onCreate, so it is null before the first creation and then always points at the
     * newest activity.
     */
    public static AppActivity s_appActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_appActivity = this;
        FirebaseUtils.initialize(this);
        GoogleSignInUtils.getInstance().initialize(this);
        GoogleSignInUtils.checkLastSigned(this, this);
        // The listener is attached before the client is created, so a callback raised by the new
        // client already has a receiver.
        GoogleBillingManager.getInstance().setBillingListener(this);
        GoogleBillingManager.getInstance().createClient(this);
    }

    public String getDBPath() {
        // getDatabasePath does not create the file, so this gives the databases folder whether or
        // not "db" exists.
        return getDatabasePath("db").getParent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleSignInUtils.getInstance().onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is passed on; choosing which results to handle is left to the
        // wrapper's listeners.
        ActivityResultWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        GoogleBillingManager.getInstance().endConn();
        super.onDestroy();
    }

    /**
     * eventAndArgs is pasted into the script as is, so it must already be a valid JS argument
     * list: "\"on_ConsumeSus\", \"t1\"" gives cc.game.emit("on_ConsumeSus", "t1");.
     */
    private void emit(final String eventAndArgs) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(" + eventAndArgs + ");");
            }
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Only the response code is sent; the purchases list, which may be null, is not passed to
        // the game. Code 1 gives cc.game.emit("on_PurchasesUpdated", 1);.
        emit("\"on_PurchasesUpdated\", " + billingResult.getResponseCode());
    }

    @Override
    public void onProductDetailsSus(List<ProductDetails> productDetails) {
        // Only the number of products is sent, not their details.
        emit("\"on_ProductDetailsSus\", " + productDetails.size());
    }

    @Override
    public void onConsumeSus(String token) {
        // The token becomes a JS string literal by wrapping it in double quotes.
        emit("\"on_ConsumeSus\", \"" + token + "\"");
    }
}
