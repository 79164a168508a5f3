package com.lorrovia.ai.vpn.common.vip;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * VIP 的单例
 */


public final class VipSingleton implements PurchasesResponseListener {
    /**
     * The only instance; the private constructor below prevents creating any other.
     */
    public static final VipSingleton INSTANCE = new VipSingleton();

    private VipSingleton() {

    }

    /**
     * A successful query is the user's whole set of purchases; a failed one changes nothing.
     */
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            VipManager.INSTANCE.applyPurchases(purchases);
        }
    }


}
