package org.cocos2dx.javascript;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f;
import com.android.billingclient.api.l;

import java.util.List;

/**
 * Callbacks relayed by GoogleBillingManager. Purchase updates reach this only after
 * setBillingListener has been called.
 */
public interface GoogleBillingListener {

    /***
     * google pay回调
     */
    public void onPurchasesUpdated(@NonNull f billingResult, @Nullable List<Purchase> purchases);

    /***
     * 查询可购买商品回调
     */
    public void onProductDetailsSus(List<l> productDetails);

    /***
     * 消耗成功
     */
    public void onConsumeSus(String token);

}
