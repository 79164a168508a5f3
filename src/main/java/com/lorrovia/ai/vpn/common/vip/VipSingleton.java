package com.lorrovia.ai.vpn.common.vip;

import com.android.billingclient.api.RecidivistMicrobes_2;

/**
 * VIP 的单例
 */


public final class VipSingleton implements RecidivistMicrobes_2 {
    /**
     * The only instance; the private constructor below prevents creating any other.
     */
    public static final VipSingleton INSTANCE = new VipSingleton();

    private VipSingleton() {

    }


}
