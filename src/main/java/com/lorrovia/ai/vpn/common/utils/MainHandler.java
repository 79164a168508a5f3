package com.lorrovia.ai.vpn.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's main-thread Handler.
 */
public final class MainHandler {
    private static Handler handler;

    private MainHandler() {
    }

    public static synchronized Handler get() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
