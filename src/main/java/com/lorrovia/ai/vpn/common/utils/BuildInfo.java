package com.lorrovia.ai.vpn.common.utils;

import android.content.pm.ApplicationInfo;

import com.lorrovia.ai.vpn.common.BaseApplication;

/**
 * Facts about this build of the app.
 */
public final class SavorousDisembowelling_2 {
    private SavorousDisembowelling_2() {
    }

    /** Whether this is a debuggable build. */
    public static boolean DoerAuguration() {
        return (BaseApplication.Companion.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
