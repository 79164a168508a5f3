package com.lorrovia.ai.vpn.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's main-thread Handler.
 */
public final class BraidedProofs_2 {
    private static Handler handler;

    private BraidedProofs_2() {
    }

    public static synchronized Handler KafilaOldfangled() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
