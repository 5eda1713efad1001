/*
 * Callbacks through which billing code reports purchase updates, product detail results and
 * completed consumptions. GoogleBillingManager forwards only onPurchasesUpdated, and purchases may
 * be null there.
 */
package org.cocos2dx.javascript;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface GoogleBillingListener {

    /***
     * google pay回调
     */
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);

    /***
     * 查询可购买商品回调
     */
    public void onProductDetailsSus(List<ProductDetails> productDetails);

    /***
     * 消耗成功
     */
    public void onConsumeSus(String token);

}
