/*
 * Holds one shared BillingClient for the app. createClient builds the client with pending
 * purchases enabled and a listener that forwards purchase updates to whichever
 * GoogleBillingListener is set when an update arrives, then starts connecting. The listener can be
 * set before or after createClient, but updates that arrive while it is null are dropped.
 * getBillingClient returns null until createClient has run with a non-null context.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class GoogleBillingManager {

    private BillingClient billingClient;

    private GoogleBillingListener billingListener;

    private static GoogleBillingManager instance;

    private GoogleBillingManager() {
    }

    //获取单例
    public static GoogleBillingManager getInstance() {
        // The second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (instance == null) {
            synchronized (GoogleBillingManager.class) {
                if (instance == null) {
                    instance = new GoogleBillingManager();
                }
            }
        }
        return instance;
    }

    /**
     * 准备创建对象
     *
     * @param context
     */
    public void createClient(Context context) {
        if (context == null) {
            return;
        }
        // The client is built from the application context, not the context passed in. Calling
        // createClient again replaces the previous client without ending its connection.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                        // billingListener is read when each update arrives, not when the client is
                        // built.
                        if (billingListener != null) {
                            billingListener.onPurchasesUpdated(billingResult, list);
                        }
                    }
                })
                .build();

        //连接商店后台
        startConn();
    }

    /**
     * 连接商店后台
     */
    private void startConn() {
        // Skips connecting when the current client already reports ready. A freshly built client
        // is not ready, so it always connects.
        if (isReady()) {
            return;
        }
        //连接状态监听
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK. Both outcomes are only logged, and a
                // disconnect does not retry.
                if (billingResult.getResponseCode() == 0) {
                    Log.e("TAG", "连接成功，可以开始操作了~~~");

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("TAG", "连接失败");
            }
        });
    }

    //断开连接
    public void endConn() {
        // Does nothing before createClient.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }


    //获取客户端
    public BillingClient getBillingClient() {
        return billingClient;
    }

    //判断是否就绪
    public boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }


    public void setBillingListener(GoogleBillingListener billingListener) {
        this.billingListener = billingListener;
    }
}
