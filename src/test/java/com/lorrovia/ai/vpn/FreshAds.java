package com.lorrovia.ai.vpn;

import android.content.Context;

import java.lang.reflect.Field;

import ObteNor.AdConfigManager;
import ObteNor.ExtendedVendorProvider;
import ObteNor.FeedManager;
import PelveLor.AdsManager;
import ZaltaLio.RewardedAdGate;

/** The ad code keeps its state in statics: tests that play a rewarded video start as a fresh process would. */
public final class FreshAds {
    private FreshAds() {
    }

    public static void reset(Context context) throws Exception {
        for (Object[] f : new Object[][]{{RewardedAdGate.class, "lastShownAt"}, {RewardedAdGate.class, "lastCommonRequestMillis"},
                {FeedManager.class, "instance"}, {ExtendedVendorProvider.class, "instance"}, {ZaltaLio.AdmobRewardedRegistry.class, "states"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == long.class ? (Object) 0L : null);
        }
        AdConfigManager.getInstance().setContext(context);
        AdsManager.setEnabled(true);
    }
}
